package tv.dens.mobileapp.older;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Request;
import tv.dens.mobileapp.AppTest;
import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.splash.SplashscreenActivity;

/** Steps of the older screens' tests: a signed-in user opens the app on its "home" page (FragmentWatch). */
abstract class OlderBase extends AppTest {
    MainActivityNew home;

    /** A user who signed in before: a token the server issued, stored as the sign-in screen stores it. */
    void signedIn(String email) {
        JsonObject user = server.store().user(email);
        if (!user.has("tokens")) user.add("tokens", new JsonArray());
        user.getAsJsonArray("tokens").add("token-of-" + email);
        prefs("LoginData").edit().putString("email", email).putString("token", "token-of-" + email).commit();
        new SessionManager(app).setLogin(true);
        prefs("denstv").edit().putBoolean("IsFirstTimeLaunch", false).commit();
    }

    /** Taps the app icon: the splash screen opens MainActivityNew on its start page. */
    MainActivityNew launch() {
        Activity splash = Robolectric.buildActivity(SplashscreenActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> {
            idleFor(100);
            if (next[0] == null) next[0] = shadowOf(splash).getNextStartedActivity();
            // the start page comes from the config answer, which a returning user's app has stored before
            return next[0] != null && prefs("ConfigData").contains("open_page");
        });
        home = Robolectric.buildActivity(MainActivityNew.class, next[0]).setup().get();
        settle();
        while (shadowOf(home).getNextStartedActivity() != null) ;   // the permission request
        return home;
    }

    /** Lets answers arrive and the screen settle. */
    static void settle() {
        for (int i = 0; i < 4; i++) {
            waitFor(() -> true);
            idleFor(300);
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        waitFor(() -> true);
    }

    Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void tap(View v) {
        v.performClick();
        settle();
    }

    /** Taps row n of a list the way a finger does (the app's item-touch listeners see it). */
    static void tapRow(RecyclerView rv, int n) {
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > n);   // the list shows its answer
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

    /** Taps a toolbar's up arrow. */
    static void up(androidx.appcompat.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) tap(toolbar.getChildAt(i));
        }
    }

    /** The content of the dialog shown last (a bottom sheet). */
    static View sheet() {
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    }

    /** The last request the app sent to this path. */
    Request lastTo(String path) {
        for (int i = server.received().size() - 1; i >= 0; i--) {
            if (server.received().get(i).path.equals(path)) return server.received().get(i);
        }
        return null;
    }
}
