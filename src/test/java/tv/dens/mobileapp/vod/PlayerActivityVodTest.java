/*
 * Starts PlayerActivityVod directly with the tvurl, tagvod, title and drm extras its callers put.
 * It checks single-item playback, sharing and Up, and series playback where the episode list comes
 * from the server and the strip and Next move between streams. It also checks that a blocked
 * series stays blocked and that leaving before the list arrives starts no player. The remaining
 * tests cover a retry and then a report for a missing stream, and pause and resume toggling
 * play-when-ready.
 */
package tv.dens.mobileapp.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;

/** The full-screen player (PlayerActivityVod with ExoPlayerVOD) with the extras its callers put. */
public class PlayerActivityVodTest extends VodTest {

    /**
     * Builds and sets up the player with the given extras, putting drm as an int or a string since
     * callers pass both forms, and returns the controller so a test can drive pause and resume.
     */
    private ActivityController<PlayerActivityVod> open(String url, String tagvod, String title, Object drm) {
        Intent i = new Intent(app, PlayerActivityVod.class).putExtra("tvurl", url).putExtra("tagvod", tagvod).putExtra("title", title);
        if (drm instanceof Integer) i.putExtra("drm", (int) drm); else i.putExtra("drm", (String) drm);
        ActivityController<PlayerActivityVod> c = Robolectric.buildActivity(PlayerActivityVod.class, i).setup();
        settle();
        return c;
    }

    /**
     * The toolbar title is the current item's name, which changes with each episode picked.
     */
    private static String title(PlayerActivityVod p) {
        return ((TextView) p.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void aSingleItemPlaysItsUrlSharesAndGoesBack() throws Exception {
        signIn("budi@example.com", "rahasia123");
        PlayerActivityVod p = open(server.url() + "/media/hls/vod_1001.m3u8", "SINGLE", "Ocean Drift", 1).get();   // as a home tile passes it
        playing(p, R.id.exoplayer, "/media/hls/vod_1001.m3u8");
        assertEquals("Ocean Drift", title(p));
        p.findViewById(R.id.imgShare).performClick();
        assertTrue(shared(p).startsWith("Hey check out this content Ocean Drift"));
        upButton(p.findViewById(R.id.toolbar)).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void aSeriesFromTheOldDetailPagePlaysFromItsEpisodeStripAndNext() throws Exception {
        signIn("budi@example.com", "rahasia123");
        // what the splash stores and what DetailVODActivity leaves before its Play
        prefs("denstvapp").edit().putString("URLRequestMovies", server.url() + "/index.php/v1090/as002_movieseries_v4/mobile_adr").commit();
        prefs("DataVOD").edit().putString("darimana", "vod").putString("idvod", "2001").commit();
        // An empty tvurl with SERIES has the player load the episode list for idvod 2001 from
        // URLRequestMovies and start on the first episode, stream 2101.
        PlayerActivityVod p = open("", "SERIES", "City Lights", "1").get();
        ExoPlayer first = playing(p, R.id.exoplayer, "/media/hls/vod_2101.m3u8");
        RecyclerView strip = p.findViewById(R.id.rvSeriesplayer);
        // City Lights has four episodes; strip position 2 is S2 E1, stream 2103.
        assertEquals(4, strip.getAdapter().getItemCount());
        p.findViewById(R.id.btn_episode).performClick();
        tapRow(strip, 2);
        playing(p, R.id.exoplayer, "/media/hls/vod_2103.m3u8");
        waitFor(() -> !first.getPlaybackLooper().getThread().isAlive());   // released, not only stopped
        assertEquals("City Lights S2 E1: New Owners", title(p));
        // Next moves from 2103 to 2104.
        p.findViewById(R.id.btn_next_episode).performClick();
        settle();
        playing(p, R.id.exoplayer, "/media/hls/vod_2104.m3u8");
        // 2104 is the last of the four episodes, so pressing Next there hides the button.
        p.findViewById(R.id.btn_next_episode).performClick();
        assertEquals(View.GONE, p.findViewById(R.id.btn_next_episode).getVisibility());
    }

    @Test
    public void aBlockedSeriesStaysBlockedWhenAnEpisodeIsPicked() throws Exception {
        signIn("sari@example.com", "sari2024");   // not a first login: no free time
        prefs("denstvapp").edit().putString("URLRequestMovies", server.url() + "/index.php/v1090/as002_movieseries_v4/mobile_adr").commit();
        prefs("DataVOD").edit().putString("darimana", "vod").putString("idvod", "2001").commit();
        // With drm "0" and no free time, the series opens blocked.
        PlayerActivityVod p = open("", "SERIES", "City Lights", "0").get();
        assertTrue(p.findViewById(R.id.linearBlocker).isShown());
        p.findViewById(R.id.btn_episode).performClick();
        // Picking another episode changes the title but must leave the blocker up.
        tapRow(p.findViewById(R.id.rvSeriesplayer), 2);
        assertEquals("City Lights S2 E1: New Owners", title(p));
        assertTrue(p.findViewById(R.id.linearBlocker).isShown());
    }

    @Test
    public void leavingBeforeTheEpisodeListArrivesStartsNoPlayer() throws Exception {
        signIn("budi@example.com", "rahasia123");
        prefs("denstvapp").edit().putString("URLRequestMovies", server.url() + "/index.php/v1090/as002_movieseries_v4/mobile_adr").commit();
        prefs("DataVOD").edit().putString("darimana", "vod").putString("idvod", "2001").commit();
        Intent i = new Intent(app, PlayerActivityVod.class).putExtra("tvurl", "").putExtra("tagvod", "SERIES").putExtra("title", "City Lights").putExtra("drm", "1");
        synchronized (server.store()) {   // the list arrives after the screen is gone
            // The whole lifecycle runs while the store's monitor is held, so the episode-list
            // reply can only be handled after destroy, and the first episode's stream must then
            // never be requested.
            Robolectric.buildActivity(PlayerActivityVod.class, i).setup().pause().stop().destroy();
        }
        settle();
        assertEquals(0, received("/media/hls/vod_2101.m3u8"));
    }

    @Test
    public void aStreamThatIsNotThereIsTriedOnceMoreThenReported() throws Exception {
        signIn("budi@example.com", "rahasia123");
        // This address is not served by the stub server.
        open(server.url() + "/media/missing.m3u8", "SINGLE", "Ocean Drift", 1);
        reportedAndNotRetried("/media/missing.m3u8");
    }

    @Test
    public void withoutACastDeviceTheCastButtonIsThereAndPauseAndResumeKeepPlaying() throws Exception {
        ActivityController<PlayerActivityVod> c = open(server.url() + "/media/hls/vod_1003.m3u8", "SINGLE", "Kitchen Rivals", "1");
        ExoPlayer player = playing(c.get(), R.id.exoplayer, "/media/hls/vod_1003.m3u8");
        // Without a cast device, the route button is still in the layout.
        assertTrue(c.get().findViewById(R.id.media_route_button) instanceof MediaRouteButton);
        // Pausing the activity clears play-when-ready on the same player instance, and resuming
        // sets it again.
        c.pause();
        assertTrue(!player.getPlayWhenReady());
        c.resume();
        assertTrue(player.getPlayWhenReady());
    }
}
