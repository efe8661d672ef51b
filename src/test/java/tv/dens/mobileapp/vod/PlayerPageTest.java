/*
 * Tests the in-app player page that the detail page's Play opens inside MainActivityNew. It covers
 * movie metadata and playback, and series episode switching from the list, from Next and from the
 * full-screen drawer, releasing the old player each time. It also checks that blockers survive the
 * drawer and that a missing stream is retried and then reported. The remaining tests cover
 * recommendations reloading the same page fragment, and the full-screen overlay's collection,
 * share and back handling.
 */
package tv.dens.mobileapp.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.List;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;

/** The player page (FragmentDetailNewVODPlayer with PlayerVODNew) as the detail page's Play opens it. */
public class PlayerPageTest extends VodTest {

    /**
     * Opens the detail page for movieId, presses its Play and settles, leaving the player page on
     * screen.
     */
    private MainActivityNew play(String movieId) {
        MainActivityNew a = openDetail(movieId);
        a.findViewById(R.id.btnPlay).performClick();
        settle();
        return a;
    }

    /** A view of the page below the player (the player overlay reuses some ids). */
    private static <T extends View> T page(MainActivityNew a, int id) {
        // The generic return lets callers assign the view to any View subtype without a cast; a
        // wrong type fails at the call site with ClassCastException.
        return a.findViewById(R.id.scrollview).findViewById(id);
    }

    /**
     * Reads the text of a TextView on the page below the player.
     */
    private static String text(MainActivityNew a, int id) {
        return ((TextView) page(a, id)).getText().toString();
    }

    @Test
    public void playPlaysTheStreamWithTitleYearDurationAndDescription() throws Exception {
        signIn("budi@example.com", "rahasia123");
        MainActivityNew a = play("1001");
        playing(a, R.id.exoplayernew, "/media/hls/vod_1001.m3u8");
        List<String> texts = visibleTexts(a);
        // Passing the text list as the message prints everything visible when an expected text is
        // missing.
        assertTrue(texts.toString(), texts.containsAll(List.of("Ocean Drift", "2021", "92 min", "A crew of divers follows a lost current across the Banda Sea.")));
        assertEquals(View.GONE, a.findViewById(R.id.linearBlocker).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.linearTimer).getVisibility());
    }

    @Test
    public void seriesPlaysItsFirstEpisodeThenATappedOneThenNext() throws Exception {
        signIn("budi@example.com", "rahasia123");
        MainActivityNew a = play("2001");
        playing(a, R.id.exoplayernew, "/media/hls/vod_2101.m3u8");
        assertEquals("City Lights S1 E1: Check-in", text(a, R.id.txtTitle));
        // The first player fragment is kept so the test can check that it leaves EventBus once an
        // episode replaces it.
        Object first = a.getSupportFragmentManager().findFragmentById(R.id.videoPlayervod);
        // Position 2 of the episode list is S2 E1, stream 2103.
        tapRow(page(a, R.id.rvEpisodeplayer), 2);
        playing(a, R.id.exoplayernew, "/media/hls/vod_2103.m3u8");
        assertTrue(!EventBus.getDefault().isRegistered(first));   // the replaced player left the bus
        assertEquals("City Lights S2 E1: New Owners", text(a, R.id.txtTitle));
        a.findViewById(R.id.btnNext).performClick();
        settle();
        playing(a, R.id.exoplayernew, "/media/hls/vod_2104.m3u8");
        assertEquals("City Lights S2 E2: Last Night", text(a, R.id.txtTitle));
        // The duration follows the episode: S2 E2 runs 24 minutes.
        assertEquals("24 min", text(a, R.id.txtMenit));
    }

    @Test
    public void theFullScreenEpisodeDrawerPlaysTheTappedEpisodeInPlaceOfTheOldOne() throws Exception {
        signIn("budi@example.com", "rahasia123");
        MainActivityNew a = play("2001");
        ExoPlayer first = playing(a, R.id.exoplayernew, "/media/hls/vod_2101.m3u8");
        a.findViewById(R.id.imgFullScreen).performClick();
        a.findViewById(R.id.btnEpisode).performClick();
        // In full screen the episode list is reached through the drawer's viewListseries; its
        // position 1 is S1 E2, stream 2102.
        tapRow(a.findViewById(R.id.viewListseries).findViewById(R.id.rvEpisodeplayer), 1);
        playing(a, R.id.exoplayernew, "/media/hls/vod_2102.m3u8");
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());   // released, not playing on underneath
        assertEquals("City Lights S1 E2: Room 12", text(a, R.id.txtTitle));
    }

    @Test
    public void aBlockedSeriesStaysBlockedWhenTheEpisodeDrawerIsOpenedAndClosed() throws Exception {
        signIn("sari@example.com", "sari2024");   // not a first login: no free time
        // Item 2002 opens blocked for this user.
        MainActivityNew a = play("2002");
        assertTrue(a.findViewById(R.id.linearBlocker).isShown());
        a.findViewById(R.id.imgFullScreen).performClick();
        a.findViewById(R.id.btnEpisode).performClick();
        // Opening and closing the drawer must not drop the blocker.
        a.findViewById(R.id.btnClose).performClick();
        settle();
        assertTrue(a.findViewById(R.id.linearBlocker).isShown());
    }

    @Test
    public void aStreamThatIsNotThereIsTriedOnceMoreThenReported() throws Exception {
        signIn("budi@example.com", "rahasia123");
        MainActivityNew a = openDetail("1001");
        // Play_url is overwritten so that the detail fragment added next plays a stream the stub
        // server does not have.
        prefs("DataDetalVOD").edit().putString("Play_url", server.url() + "/media/missing.m3u8").commit();
        FragmnetDetailNewVOD detail = new FragmnetDetailNewVOD();   // opened as a home tile opens a stored title
        // The detail fragment reads its item from DataDetalVOD, so it is added only after the
        // address has been rewritten.
        a.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, detail, "detailvod").addToBackStack("home").commit();
        settle();
        detail.getView().findViewById(R.id.btnPlay).performClick();
        reportedAndNotRetried("/media/missing.m3u8");
    }

    @Test
    public void aRecommendationReloadsThePlayerPageWithThatItem() throws Exception {
        signIn("budi@example.com", "rahasia123");
        MainActivityNew a = play("1001");
        Object page = a.getSupportFragmentManager().findFragmentByTag("detailvodplayer");
        RecyclerView recs = a.findViewById(R.id.rvRekomendasiplayer);
        // Position 2 in that order is 1004, whose title and year are checked below.
        recs.getLayoutManager().findViewByPosition(2).findViewById(R.id.imgCoverVod).performClick();   // 1001's keywords 11,14: 1001, 1002, 1004, 2002
        settle();
        // The same fragment instance stays under the detailvodplayer tag; only its contents
        // change.
        assertEquals(page, a.getSupportFragmentManager().findFragmentByTag("detailvodplayer"));
        assertEquals("Night Market", text(a, R.id.txtTitle));
        assertEquals("2023", text(a, R.id.txtTahun));
    }

    @Test
    public void fullScreenOverlayCollectionShareAndBack() throws Exception {
        signIn("budi@example.com", "rahasia123");
        MainActivityNew a = play("1003");
        a.findViewById(R.id.imgFullScreen).performClick();
        settle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.GONE, a.findViewById(R.id.scrollview).getVisibility());
        assertTrue(a.findViewById(R.id.tollbarfull).isShown());
        // Add and Remove in the overlay change the user's VOD playlist on the server, which is
        // checked after each one settles.
        a.findViewById(R.id.btnaddkoleksi).performClick();
        settle();
        assertTrue(server.store().inPlaylist("budi@example.com", "VOD", "1003"));
        a.findViewById(R.id.btnRemovekoleksi).performClick();
        settle();
        assertTrue(!server.store().inPlaylist("budi@example.com", "VOD", "1003"));
        a.findViewById(R.id.btnShare).performClick();
        assertTrue(shared(a).contains("https://www.streamhub.example/movie/watch/1003/kitchen-rivals"));
        // The first back leaves full screen, returning to portrait with the page visible; the
        // second closes the player page and returns to the detail page.
        a.onBackPressed();
        settle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(View.VISIBLE, a.findViewById(R.id.scrollview).getVisibility());
        a.onBackPressed();
        settle();
        assertEquals(null, a.getSupportFragmentManager().findFragmentByTag("detailvodplayer"));
        assertTrue(a.findViewById(R.id.btnPlay).isShown());   // the detail page's Play
    }
}
