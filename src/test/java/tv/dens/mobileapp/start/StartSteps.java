package tv.dens.mobileapp.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.widget.EditText;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubserver.Request;
import tv.dens.mobileapp.AppTest;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.splash.SplashscreenActivity;

/** Steps of the start area's tests: launching, tapping, following the app to its next screen. */
abstract class StartSteps extends AppTest {

    /** Starts the splash with this intent as Android does. */
    SplashscreenActivity launch(Intent intent) {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens' starts are not this launch's
        }
        return Robolectric.buildActivity(SplashscreenActivity.class, intent).setup().get();
    }

    SplashscreenActivity launch() {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Waits until the activity starts another screen (not a system request), then creates it if it is of the given type. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && started[0] == null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null) started[0] = i;
            }
            return started[0] != null;
        });
        if (!type.getName().equals(started[0].getComponent().getClassName())) throw new AssertionError("expected " + type.getSimpleName() + ", got " + started[0]);
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Like waitFor, with the app's clock running (image loaders batch their results on timers). */
    static void waitTicking(BooleanSupplier condition) {
        waitFor(() -> {
            idleFor(100);
            return condition.getAsBoolean();
        });
    }

    static void tap(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    /** A user who signed in with email and password in an earlier session (intro seen). */
    void signedIn(String email, String password) {
        introSeen();
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        ((EditText) signin.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) signin.findViewById(R.id.edtPassword)).setText(password);
        tap(signin.findViewById(R.id.btnSignin));
        waitFor(() -> new SessionManager(app).isLoggedIn());
    }

    void introSeen() {
        prefs("denstv").edit().putBoolean("IsFirstTimeLaunch", false).commit();
    }

    /** Requests the server received at this path since the given count of requests. */
    List<Request> sent(int since, String path) {
        List<Request> all = server.received();
        return all.subList(since, all.size()).stream().filter(r -> r.path.equals(path)).collect(Collectors.toList());
    }
}
