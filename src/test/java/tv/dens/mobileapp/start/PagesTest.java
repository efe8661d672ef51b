/*
 * Covers two pages reached from the sign-in screen. The forgot-password form shows the server's
 * message for an unknown and a known email. The privacy-policy link loads its page in
 * WebviewActivity.
 */
package tv.dens.mobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.forgot.Forgot_Activity;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.webview.WebviewActivity;
import tv.dens.mobileapp.ui.welcome.WelcomeActivity;

public class PagesTest extends StartSteps {

    @Test
    public void forgotPasswordSendsTheResetMail() {
        // Launching once runs the splash, which stores startup values such as URLForgotPass before
        // the sign-in screen is built.
        follow(launch(), WelcomeActivity.class);
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        tap(signin.findViewById(R.id.forgetPass));
        Forgot_Activity forgot = follow(signin, Forgot_Activity.class);
        TextView message = forgot.findViewById(R.id.message);

        ((EditText) forgot.findViewById(R.id.edtEmail)).setText("nobody@example.com");
        tap(forgot.findViewById(R.id.btn_send));
        // The message view is empty until the first answer is shown.
        waitFor(() -> message.getText().length() > 0);
        assertEquals("Email belum terdaftar", message.getText().toString());

        ((EditText) forgot.findViewById(R.id.edtEmail)).setText("budi@example.com");
        tap(forgot.findViewById(R.id.btn_send));
        // The view keeps the first answer, so this wait looks for the text to change rather than
        // for it to appear.
        waitFor(() -> !message.getText().toString().equals("Email belum terdaftar"));
        assertEquals("Tautan atur ulang password telah dikirim ke budi@example.com", message.getText().toString());
    }

    @Test
    public void privacyPolicyOpensInTheWebView() {
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        tap(signin.findViewById(R.id.lnPolicy));
        WebviewActivity page = follow(signin, WebviewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // The policy address is a fixed literal, not a path on the stub server.
        assertEquals("http://www.streaming.example/privacy_mobile", shadowOf(web).getLastLoadedUrl());
    }
}
