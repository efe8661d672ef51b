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
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.Request;
import stubserver.Store;
import tv.dens.mobileapp.AppTest;
import tv.dens.mobileapp.tool.SessionManager;

/** Steps of the account area's tests: a user of its own (so other areas' data stays as shipped), answers, taps. */
abstract class AccountSteps extends AppTest {
    String email, phone, token;

    /** A new user made like the shipped budi (free Lite package, two playlists, one transaction), not signed in. */
    JsonObject newUser() throws Exception {
        JsonObject user;
        try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/accounts.json"), StandardCharsets.UTF_8)) {
            user = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject();
        }
        long id = System.nanoTime() % 100_000_000L;
        email = "akun" + id + "@example.com";
        phone = "+62899" + id;
        user.addProperty("email", email);
        user.addProperty("phone", phone);
        synchronized (server.store()) {
            server.store().accounts.getAsJsonArray("users").add(user);
        }
        return user;
    }

    /** A new user who signed in before: a token the server issued and the login the app stores. */
    JsonObject signedIn() throws Exception {
        JsonObject user = newUser();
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

    /** Whether the server was asked for the path after its first `since` requests (a player fetching its stream). */
    boolean fetched(int since, String path) {
        List<Request> all = server.received();
        return all.subList(since, all.size()).stream().anyMatch(r -> r.path.equals(path));
    }

    /** The requests this user's app sent to the path. */
    long sent(String path) {
        return server.received().stream().filter((Request r) -> r.path.equals(path) && email.equals(r.get("userid"))).count();
    }
}
