/*
 * Checks the account screen against the test server. Signing in through the sign-in form leads to
 * the main host, whose profile icon opens the account screen showing the user's name, email and
 * phone. Each entry on that screen must then start its own activity. Without a stored login, the
 * same icon starts sign-in instead. Signing out clears the session and the stored login. With the
 * first-launch flag already cleared, a fresh launch through the splash then ends on the front
 * screen.
 */
package tv.dens.mobileapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.account.editakun.EditActivity;
import tv.dens.mobileapp.ui.account.myplaylists.PlaylistsActivity;
import tv.dens.mobileapp.ui.account.mysubs.MysubsActivity;
import tv.dens.mobileapp.ui.account.transaction.TransactiohistoryActivity;
import tv.dens.mobileapp.ui.account.voucher.VoucherActivity;
import tv.dens.mobileapp.ui.front.FrontActivity;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.splash.SplashscreenActivity;

public class AkunActivityTest extends AccountSteps {

    /** The main host on its home page (what the splash stored from the config). */
    MainActivityNew home(Intent intent) {
        // Committed before the host is built, so the value is already stored when the activity's
        // creation runs.
        prefs("ConfigData").edit().putString("open_page", "home").commit();
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class, intent).setup().get();
        // Callers tap img_profil next, so this waits until that view exists rather than returning
        // a host where it is still missing.
        waitFor(() -> main.findViewById(R.id.img_profil) != null);
        return main;
    }

    @Test
    public void profileIconShowsTheSignedInUserAndOpensEveryAccountScreen() {
        budi();
        // Built after budi() has set the email field, which is what fills the form.
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        ((EditText) signin.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) signin.findViewById(R.id.edtPassword)).setText("rahasia123");
        signin.findViewById(R.id.btnSignin).performClick();
        // started() waits for the activity that sign-in starts once its login request is answered;
        // that intent then builds the host.
        MainActivityNew main = home(started(signin));

        AkunActivity akun = open(main, main.findViewById(R.id.img_profil), AkunActivity.class);
        assertTrue(visibleTexts(akun).containsAll(List.of("Budi Santoso", email, phone)));
        // Map.of has no fixed iteration order. That does no harm here, because each click's
        // started intent is removed and checked before the next click.
        Map<Integer, Class<?>> entries = Map.of(R.id.img_edit_profile, EditActivity.class, R.id.lnMyPlaylist, PlaylistsActivity.class,
                R.id.lnMysubs, MysubsActivity.class, R.id.lnTransaction, TransactiohistoryActivity.class, R.id.lnVoucher, VoucherActivity.class);
        for (Map.Entry<Integer, Class<?>> e : entries.entrySet()) {
            akun.findViewById(e.getKey()).performClick();
            assertEquals(e.getValue().getName(), shadowOf(akun).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void profileIconOpensSignInWhenNotSignedIn() {
        // A bare Intent with no stored login, so the icon has no session to show.
        MainActivityNew main = home(new Intent());
        main.findViewById(R.id.img_profil).performClick();
        assertEquals(SigninActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void signOutEndsTheSessionAndTheNextLaunchShowsTheFrontScreen() {
        signedIn();
        // Clears the first-launch flag up front, so the front screen seen at the end follows from
        // signing out, not from a first launch.
        prefs("denstv").edit().putBoolean("IsFirstTimeLaunch", false).commit();
        AkunActivity akun = Robolectric.buildActivity(AkunActivity.class).setup().get();
        akun.findViewById(R.id.lnLogout).performClick();
        Intent front = started(akun);
        assertEquals(FrontActivity.class.getName(), front.getComponent().getClassName());
        // Tested as a bit mask, because other flags may be set alongside it.
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(akun.isFinishing());
        assertFalse(new SessionManager(app).isLoggedIn());
        // Signing out must empty LoginData completely, not just drop the token.
        assertTrue(prefs("LoginData").getAll().isEmpty());

        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Each check advances the looper 100 ms, so delayed work on the splash can run before the
        // next look.
        waitFor(() -> {
            idleFor(100);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        assertEquals(FrontActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
