/*
 * Exercises SigninActivity against the stub server. It covers email sign-in, local checks for
 * empty fields, the server's message for a wrong password, switching between the email and phone
 * forms, and phone sign-in through OtpActivity. For each path it checks the screen, the requests
 * counted from a "before" mark, what "LoginData" holds afterwards, and SessionManager's login
 * flag. A refused attempt must leave no token, no session and no started screen.
 */
package tv.dens.mobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.otp.OtpActivity;
import tv.dens.mobileapp.ui.signin.SigninActivity;

public class SignInTest extends StartSteps {

    /**
     * Each call builds a fresh activity with no intent extras.
     */
    private SigninActivity signin() {
        return Robolectric.buildActivity(SigninActivity.class).setup().get();
    }

    private static void type(SigninActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void emailSignInOpensTheAppWithTheUsersData() {
        SigninActivity signin = signin();
        int before = server.received().size();
        type(signin, R.id.edtEmail, "sari@example.com");
        type(signin, R.id.edtPassword, "sari2024");
        tap(signin.findViewById(R.id.btnSignin));

        follow(signin, MainActivityNew.class);
        assertEquals("sari2024", sent(before, "/api/loginmail").get(0).get("password"));
        // The full name stored locally must equal the account's "fullname" in the stub store.
        assertEquals(Store.str(server.store().user("sari@example.com"), "fullname"), prefs("LoginData").getString("fullName", null));
        // The stored token is non-null only if the server issued it to this user.
        assertNotNull(server.store().user("sari@example.com", prefs("LoginData").getString("token", null)));
        assertTrue(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void emptyFieldShowsTheCodesErrorAndWrongPasswordTheServersMessage() {
        SigninActivity signin = signin();
        View error = signin.findViewById(R.id.lnError);
        TextView text = signin.findViewById(R.id.txtError);
        int before = server.received().size();
        tap(signin.findViewById(R.id.btnSignin));
        // The empty-field checks run in the activity: neither sends /api/loginmail, as the last
        // check of this block shows.
        assertEquals("Mohon Masukkan Email Anda", text.getText().toString());
        type(signin, R.id.edtEmail, "sari@example.com");
        tap(signin.findViewById(R.id.btnSignin));
        assertEquals("Mohon Masukkan Password Anda", text.getText().toString());
        assertTrue(error.isShown());
        // Five seconds of looper time is enough for the error banner to hide itself.
        idleFor(5000);
        assertFalse(error.isShown());
        assertTrue(sent(before, "/api/loginmail").isEmpty());

        type(signin, R.id.edtPassword, "tebakan");
        tap(signin.findViewById(R.id.btnSignin));
        waitFor(() -> error.isShown());
        assertEquals("Email atau password salah", text.getText().toString());
        assertFalse(new SessionManager(app).isLoggedIn());
        // A refused sign-in stores no token and starts no screen.
        assertNull(prefs("LoginData").getString("token", null));
        assertNull(shadowOf(signin).getNextStartedActivity());
    }

    @Test
    public void switchesBetweenEmailAndPhoneForms() {
        SigninActivity signin = signin();
        View email = signin.findViewById(R.id.lnEmail), phone = signin.findViewById(R.id.lnTelp);
        assertTrue(email.isShown() && !phone.isShown());
        tap(signin.findViewById(R.id.btnLoginPhone));
        assertTrue(phone.isShown() && !email.isShown());
        assertTrue(visibleTexts(signin).contains("Sign in with email"));
        tap(signin.findViewById(R.id.btnLoginmail));
        assertTrue(email.isShown() && !phone.isShown());
        assertTrue(visibleTexts(signin).contains("Sign in with phone number"));
    }

    /** Asks for a code for the number as typed; returns the code screen. */
    private OtpActivity requestCode(String typed, Intent fromFront) {
        // fromFront carries the extras that a screen opened before sign-in would pass on.
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class, fromFront).setup().get();
        tap(signin.findViewById(R.id.btnLoginPhone));
        type(signin, R.id.edtphone, typed);
        tap(signin.findViewById(R.id.btnnext));
        return follow(signin, OtpActivity.class);
    }

    private static void enter(OtpActivity otp, String code) {
        ((PinEntryEditText) otp.findViewById(R.id.txt_pin_entry1)).setText(code);
        idleFor(1000);
        tap(otp.findViewById(R.id.btnSignin));
    }

    @Test
    public void phoneCodeSignsIn() {
        Intent fromFront = new Intent().putExtra("contentId", "1001").putExtra("contentCategory", "movie");
        OtpActivity otp = requestCode("081234567890", fromFront);
        // The number is masked to its last four digits, "7890".
        assertEquals("*******7890", ((TextView) otp.findViewById(R.id.txtNum)).getText().toString());

        // store.otp returns the code that the stub issued for the number. "081234567890" was sent
        // as "+6281234567890": the leading 0 was dropped and +62 added.
        enter(otp, server.store().otp("+6281234567890"));
        MainActivityNew main = follow(otp, MainActivityNew.class);
        assertEquals("1001", main.getIntent().getStringExtra("contentId"));
        // CLEAR_TASK removes the sign-in screens from the back stack, and contentId 1001 from
        // fromFront reaches MainActivityNew.
        assertTrue((main.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("+6281234567890", prefs("LoginData").getString("phone", null));
        assertEquals("budi@example.com", prefs("LoginData").getString("email", null));
        assertTrue(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void shortOrWrongCodeIsRefused() {
        // Typed without a leading 0, "85712345678" becomes "+6285712345678".
        OtpActivity otp = requestCode("85712345678", new Intent());
        String code = server.store().otp("+6285712345678");
        int before = server.received().size();
        // "123" is too short. It is refused with a toast before any /api/loginphone request, and
        // the field is cleared a second later.
        enter(otp, "123");
        assertEquals("Masukkan Kode OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(sent(before, "/api/loginphone").isEmpty());
        idleFor(1000);
        assertEquals("", ((PinEntryEditText) otp.findViewById(R.id.txt_pin_entry1)).getText().toString());

        // This picks a six-digit code that is sure to differ from the one the stub issued.
        enter(otp, code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "Kode OTP salah".equals(ShadowToast.getTextOfLatestToast()));
        // The issued code is still held in the store after the wrong try.
        assertNotEquals(null, server.store().otp("+6285712345678"));
        assertFalse(new SessionManager(app).isLoggedIn());
    }
}
