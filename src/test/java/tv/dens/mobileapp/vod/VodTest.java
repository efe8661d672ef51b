package tv.dens.mobileapp.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Scanner;

import stubserver.Request;
import tv.dens.mobileapp.AppTest;
import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.PendingAnswers;

/** Base of the VOD/player/article tests: a session on the stand-in stored as the sign-in screens store it. */
@Config(shadows = PendingAnswers.class)
public abstract class VodTest extends AppTest {

    /** MainActivityNew opened on a movie as a notification or deep link opens it: its VOD detail page. */
    protected MainActivityNew openDetail(String movieId) {
        MainActivityNew a = Robolectric.buildActivity(MainActivityNew.class, new Intent(app, MainActivityNew.class)
                .putExtra("contentId", movieId).putExtra("contentCategory", "movie")).setup().get();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("detailvod") != null);
        settle();
        return a;
    }

    /** Lets answers, players and timers run on for about a second, the clock moving on once every awaited answer was handled. */
    protected static void settle() {
        for (int i = 0; i < 12; i++) {
            waitFor(() -> PendingAnswers.count == 0);
            idleFor(100);
            try {
                Thread.sleep(30);   // real time for the answers (SystemClock.sleep is the app's clock)
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        waitFor(() -> PendingAnswers.count == 0);
    }

    /** The ExoPlayer in that PlayerView, once it has prepared the HLS stream at path from the stand-in (played through or playing). */
    protected ExoPlayer playing(Activity a, int playerView, String path) {
        try {
            waitFor(() -> {
                idleFor(50);   // the player's clock is the app's clock
                Player q = a.findViewById(playerView) == null ? null : ((PlayerView) a.findViewById(playerView)).getPlayer();
                return q != null && q.getCurrentMediaItem().localConfiguration.uri.getPath().equals(path)
                        && (q.getPlaybackState() == Player.STATE_READY || q.getPlaybackState() == Player.STATE_ENDED);
            });
        } catch (AssertionError e) {
            throw new AssertionError("no player at " + path + " in " + visibleTexts(a), e);
        }
        ExoPlayer p = (ExoPlayer) ((PlayerView) a.findViewById(playerView)).getPlayer();
        assertNull(p.getPlayerError());
        assertTrue(p.getPlayWhenReady());
        assertEquals(2000, p.getDuration());
        assertTrue(received(path.replace(".m3u8", ".ts")) > 0);
        return p;
    }

    /** Waits until the player reports that the stream at this path failed, then checks it is not asked for again. */
    protected void reportedAndNotRetried(String path) {
        waitFor(() -> {
            idleFor(50);
            return "failed to play".equals(ShadowToast.getTextOfLatestToast());
        });
        long asked = received(path);
        settle();
        assertEquals(asked, received(path));
    }

    protected long received(String path) {
        return server.received().stream().filter(r -> ((Request) r).path.equals(path)).count();
    }

    /** Taps the row at position as a finger does (rows take taps through RecyclerItemClickListener). */
    protected static void tapRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        View row = rv.getLayoutManager().findViewByPosition(position);
        for (int i = 0; i < 50 && row == null; i++) {   // a list just shown or scrolled is laid out on the next frame
            idleFor(20);
            row = rv.getLayoutManager().findViewByPosition(position);
        }
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The toolbar's up button, as a user taps it. */
    protected static View upButton(androidx.appcompat.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no up button");
    }

    /** The text the activity last offered to share through the chooser. */
    protected static String shared(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Signs in by email (password) or as a new account (password null, social sign-in) and stores the session. */
    protected JSONObject signIn(String email, String password) throws Exception {
        JSONObject data = post(password != null ? "/api/loginmail" : "/api/loginsosmed", password != null
                ? "email=" + enc(email) + "&password=" + enc(password)
                : "oauth_mode=1&email=" + enc(email) + "&profile_id=1&accesstoken=t&name=Tester");
        store(data);
        prefs("DensSession").edit().putBoolean("isLoggedIn", true).commit();
        return data;
    }

    /** Enters as a guest with a new device id. */
    protected JSONObject guest() throws Exception {
        JSONObject data = post("/api/guest", "dev_id=guest-" + System.nanoTime());
        store(data);
        return data;
    }

    private JSONObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next()).getJSONObject("data");
        }
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** What SigninActivity stores: credentials, the trial (free_days from today, free_hours a day on a first login) and the wording. */
    private void store(JSONObject d) throws Exception {
        JSONObject guest = d.getJSONObject("config").getJSONObject("guest"), wording = d.getJSONObject("config").getJSONObject("wording");
        int days = guest.getInt("free_days");
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, days);
        SharedPreferences.Editor e = prefs("LoginData").edit().putString("email", d.getString("email"))
                .putString("token", d.getString("dens_token")).putBoolean("first_login", d.getBoolean("first_login"))
                .putString("free_date_end", new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(end.getTime()))
                .putString("sign_in", wording.getString("sign_in")).putString("subscription", wording.getString("subscription"));
        for (int i = 1; i <= days; i++) e.putInt("free_play_" + i, d.getBoolean("first_login") ? guest.getInt("free_hours") * 3600 : 0);
        e.commit();
    }
}
