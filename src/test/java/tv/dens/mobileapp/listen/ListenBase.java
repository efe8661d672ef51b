package tv.dens.mobileapp.listen;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.Request;
import tv.dens.mobileapp.AppTest;
import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;

/** Podcast and shorts helpers: the user is in MainActivityNew and moves with its tabs. */
abstract class ListenBase extends AppTest {
    MainActivityNew home;

    /** Entry n of a list in the server's data (each test starts from the shipped data). */
    JsonObject catalogue(String list, int n) {
        return server.store().catalogue.getAsJsonArray(list).get(n).getAsJsonObject();
    }

    void open() {
        home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        settle();
    }

    /** Lets answers arrive and timers run. */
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

    void tap(View v) {
        v.performClick();
        settle();
    }

    void tap(int id) {
        tap(home.findViewById(id));
    }

    /** Row n of a list, once its answer has arrived and it is laid out. */
    static View row(RecyclerView rv, int n) {
        waitFor(() -> {
            idleFor(50);
            return rv.getLayoutManager().findViewByPosition(n) != null;
        });
        return rv.getLayoutManager().findViewByPosition(n);
    }

    /** Taps row n the way a finger does, so item-touch listeners see it. */
    void touchRow(RecyclerView rv, int n) {
        View row = row(rv, n);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    Player player() {
        return ((PlayerControlView) home.findViewById(R.id.playerpodcastview)).getPlayer();
    }

    int bar() {
        return home.findViewById(R.id.vpodcast).getVisibility();
    }

    boolean shows(ImageView v, int drawable) {
        return shadowOf(v.getDrawable()).getCreatedFromResId() == drawable;
    }

    /** The requests the app sent to this path, oldest first. */
    List<Request> sent(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : server.received()) if (r.path.equals(path)) out.add(r);
        return out;
    }

    Request last(String path) {
        List<Request> all = sent(path);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Listen tab, first recommendation (Dens Daily), play its first episode. */
    RecyclerView playFirstEpisode() {
        tap(R.id.listen);
        touchRow(home.findViewById(R.id.rvRecomen), 0);
        RecyclerView eps = home.findViewById(R.id.rvListepisodes);
        tap(row(eps, 0).findViewById(R.id.img_Play));
        return eps;
    }
}
