package tv.dens.mobileapp.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.Request;
import tv.dens.mobileapp.AppTest;
import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.PendingAnswers;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.splash.SplashscreenActivity;

/** Home-area helpers: a signed-in (or guest) user launches the app and lands in MainActivityNew. */
@Config(shadows = PendingAnswers.class)
abstract class HomeBase extends AppTest {
    MainActivityNew home;

    /** Signs in as the sign-in screen does: the server's login answer stored in LoginData and the session. */
    void signIn(String email, String password) throws Exception {
        JsonObject data = post("/api/loginmail", "email=" + enc(email) + "&password=" + enc(password));
        prefs("LoginData").edit().putString("email", email).putString("token", data.get("dens_token").getAsString()).commit();
        new SessionManager(app).setLogin(true);
    }

    /** Enters as a guest, as the front screen's guest button does (no session). */
    void signInGuest() throws Exception {
        String id = "guest-" + System.nanoTime();
        JsonObject data = post("/api/guest", "dev_id=" + id + "&app_type=30");
        prefs("LoginData").edit().putString("email", id).putString("token", data.get("dens_token").getAsString()).commit();
    }

    private JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String text = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("data");
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** The server's start page setting, as the splash screen stores it into ConfigData. */
    void openPage(String page) {
        server.store().accounts.getAsJsonObject("config").addProperty("open_page", page);
    }

    /** Taps the app icon: the splash screen runs and opens MainActivityNew. */
    MainActivityNew launch() {
        String page = server.store().accounts.getAsJsonObject("config").get("open_page").getAsString();
        Activity splash = Robolectric.buildActivity(SplashscreenActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> {
            idleFor(100);
            if (next[0] == null) next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null && page.equals(prefs("ConfigData").getString("open_page", null));
        });
        home = Robolectric.buildActivity(MainActivityNew.class, next[0]).setup().get();
        settle();
        while (started() != null) {
            // the notification permission prompt
        }
        return home;
    }

    /** Lets answers arrive and the screen settle: the clock runs on once every answer the app awaits was handled. */
    void settle() {
        for (int i = 0; i < 4; i++) {
            waitFor(() -> PendingAnswers.count == 0);
            idleFor(300);
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        waitFor(() -> PendingAnswers.count == 0);
    }

    Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    void tap(View v) {
        v.performClick();
        settle();
    }

    void tapTab(int id) {
        tap(home.findViewById(id));
    }

    /** Taps row n of a list the way a finger does (the app's item-touch listeners see it). */
    void tapRow(RecyclerView rv, int n) {
        rv.scrollToPosition(n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        View row = rv.getLayoutManager().findViewByPosition(n);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    int mark() {
        return server.received().size();
    }

    /** The first request to this path since the mark whose key holds the value, or null. */
    Request sentSince(int mark, String path, String key, String value) {
        List<Request> all = server.received();
        for (int i = mark; i < all.size(); i++) {
            Request r = all.get(i);
            if (r.path.equals(path) && value.equals(r.get(key))) return r;
        }
        return null;
    }

    /** The last request the app sent to this path. */
    Request lastTo(String path) {
        List<Request> all = server.received();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).path.equals(path)) return all.get(i);
        return null;
    }

    /** The row view at position n of a list, laid out as on screen. */
    View row(RecyclerView rv, int n) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    View row(int listId, int n) {
        return row((RecyclerView) home.findViewById(listId), n);
    }

    /** The app's own dialogs that are showing and hold the given view. */
    List<android.app.Dialog> dialogsWith(int viewId) {
        List<android.app.Dialog> out = new ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) out.add(d);
        }
        return out;
    }

    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The activity the app started last (null if none). */
    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The texts a user sees inside a view (a dialog's, a row's). */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).length() > 0) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
