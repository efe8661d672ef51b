package tv.dens.mobileapp.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import tv.dens.mobileapp.AppTest;
import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.PendingAnswers;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.front.FrontActivity;
import tv.dens.mobileapp.ui.signin.SigninActivity;

/** Shared steps of the TV area's tests: a user signed in (or a guest) on the main host, at 13:xx local time. */
@Config(shadows = PendingAnswers.class)
abstract class TvBase extends AppTest {
    private final TimeZone zone = TimeZone.getDefault();
    MainActivityNew main;
    private final java.util.List<ActivityController<MainActivityNew>> hosts = new java.util.ArrayList<>();

    @Before
    public void oneOClock() {
        // a time zone where it is now 13:xx, so the schedule has aired, on-air and future programmes
        int utc = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 13 - utc)));
        // the service URLs the splash stores from the startup answer
        android.content.SharedPreferences.Editor urls = prefs("denstvapp").edit();
        server.store().accounts.getAsJsonObject("startup").entrySet().forEach(e -> urls.putString(e.getKey(),
                stubserver.Store.abs(e.getValue(), server.url()).getAsString()));
        urls.commit();
    }

    @After
    public void close() {
        // answers still on their way are shown now: late, they would reach the next test's looper and dead fragments
        waitFor(() -> PendingAnswers.count == 0);
        TimeZone.setDefault(zone);
        for (ActivityController<MainActivityNew> host : hosts) host.pause().stop().destroy();
    }

    /** The main host that the given screen starts, as Android starts it. */
    private void open(Activity from) {
        Intent[] intent = {null};
        waitFor(() -> {
            for (Intent i; intent[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivityNew.class.getName())) intent[0] = i;
            return intent[0] != null;
        });
        hosts.add(Robolectric.buildActivity(MainActivityNew.class, intent[0]).setup());
        main = hosts.get(hosts.size() - 1).get();
    }

    /** Signs in with email and password as a user does; the main host opens. */
    void signIn(String email, String password) {
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        ((EditText) signin.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) signin.findViewById(R.id.edtPassword)).setText(password);
        signin.findViewById(R.id.btnSignin).performClick();
        open(signin);
    }

    /** Enters as a guest from the front screen; the main host opens. */
    void guest() {
        prefs("LoginData").edit().clear().commit();
        prefs("DensSession").edit().clear().commit();
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        front.findViewById(R.id.lin_get_guest).performClick();
        open(front);
    }

    void tab(int id) {
        main.findViewById(id).performClick();
        waitFor(() -> true);
    }

    Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    RecyclerView rows(int id, int n) {
        return rows(main.getWindow().getDecorView(), id, n);
    }

    /** Waits until the list holds and shows at least n rows (a list the code clears first shows its new answer). */
    static RecyclerView rows(View root, int id, int n) {
        waitFor(() -> {
            RecyclerView list = root.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= n
                    && list.getChildCount() >= n && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested();
        });
        return root.findViewById(id);
    }

    /** The row of the list showing that text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            waitFor(() -> true);
            for (int c = 0; c < list.getChildCount(); c++) if (has(list.getChildAt(c), text)) return list.getChildAt(c);
        }
        throw new AssertionError("no row " + text);
    }

    static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** A finger tap on a list row (for lists that listen to touches, not clicks). */
    static void tap(RecyclerView list, View row) {
        idleFor(500); // not a double tap
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    /** No loading spinner is up: the answer asked for last is shown (answers of two open requests would mix). */
    static boolean loaded() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    boolean asked(String path, String key, String value) {
        return server.received().stream().anyMatch(r -> r.path.equals(path) && (key == null || value.equals(r.get(key))));
    }
}
