package tv.dens.mobileapp.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Request;
import tv.dens.mobileapp.AppTest;
import tv.dens.mobileapp.tool.SessionManager;

/** Steps of the account area's tests: a signed-in user, answers, taps. */
abstract class AccountSteps extends AppTest {
    String email, phone, token;
    private int before;

    @Before
    public void countRequests() {
        before = server.received().size();
    }

    /** The shipped user budi (free Lite package, two playlists, one transaction), not signed in. */
    JsonObject budi() {
        email = "budi@example.com";
        phone = "+6281234567890";
        return server.store().user(email);
    }

    /** budi, signed in before: a token the server issued and the login the app stores. */
    JsonObject signedIn() {
        JsonObject user = budi();
        token = "token-" + email;
        JsonArray tokens = new JsonArray();
        tokens.add(token);
        user.add("tokens", tokens);
        prefs("LoginData").edit().putString("email", email).putString("token", token)
                .putString("fullName", "Budi Santoso").putString("phone", phone).commit();
        new SessionManager(app).setLogin(true);
        return user;
    }

    /** Runs the app until its progress dialog is gone: the server's answer arrived and was handled. */
    static void answered() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && !shadowOf(d).isCancelable()));
    }

    /** Taps the view and follows the app to the screen it starts, of the given type. */
    static <T extends Activity> T open(Activity from, View tap, Class<T> type) {
        tap.performClick();
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    static Intent started(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** A finger tap on the list's row (the playlists list listens to touches, not clicks). */
    static void touch(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        View v = list.getChildAt(row);
        float x = v.getLeft() + 10, y = v.getTop() + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Whether the server was asked for the path in this test (a player fetching its stream). */
    boolean fetched(String path) {
        List<Request> all = server.received();
        return all.subList(before, all.size()).stream().anyMatch(r -> r.path.equals(path));
    }

    /** The requests this test's user sent to the path. */
    long sent(String path) {
        List<Request> all = server.received();
        return all.subList(before, all.size()).stream().filter(r -> r.path.equals(path) && email.equals(r.get("userid"))).count();
    }
}
