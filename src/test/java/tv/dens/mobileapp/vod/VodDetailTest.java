/*
 * Each test signs in (or enters as a guest) against the server, opens MainActivityNew on one movie
 * id through openDetail, then taps views and checks the detail page, its players and the server's
 * stored state. The `server.store()` catalogue and playlists are shared with the app, so a test
 * can change them before opening a page or read them afterwards. Request counts from `received`
 * show what the app actually asked the server for.
 */
package tv.dens.mobileapp.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;

/** The VOD detail page (FragmnetDetailNewVOD) as a deep link opens it in MainActivityNew. */
public class VodDetailTest extends VodTest {

    @Test
    public void detailShowsTheMovieWithItsMutedTrailer() throws Exception {
        // signIn posts to /api/loginmail and writes the session prefs before the activity is
        // built, so the page opens as a signed-in user.
        signIn("budi@example.com", "rahasia123");
        MainActivityNew a = openDetail("1001");
        assertEquals("Ocean Drift", ((CollapsingToolbarLayout) a.findViewById(R.id.collapsingToolbar)).getTitle().toString());
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("detailvod").getView().getBackground());   // opaque over the home
        assertTrue(visibleTexts(a).contains("A crew of divers follows a lost current across the Banda Sea."));
        // playing waits until this player has prepared the trailer path, with playWhenReady on and
        // a .ts segment fetched; the trailer starts with volume 0.
        ExoPlayer trailer = playing(a, R.id.exoplayernewtrailer, "/media/hls/trailer_1001.m3u8");
        assertEquals(0f, trailer.getVolume(), 0);
        a.findViewById(R.id.btnUnmute).performClick();
        assertEquals(1f, trailer.getVolume(), 0);
        a.findViewById(R.id.btnMute).performClick();
        assertEquals(0f, trailer.getVolume(), 0);
        // The same TextView flips its label on each tap, so two taps bring back the first label.
        TextView more = a.findViewById(R.id.buttonSeeMore);
        more.performClick();
        assertEquals("Lebih Sedikit", more.getText().toString());
        more.performClick();
        assertEquals("Lihat Selengkapnya", more.getText().toString());
        a.findViewById(R.id.imgShare).performClick();
        // shared reads EXTRA_TEXT from the chooser intent the share tap started: the title, then
        // the watch link ending in the movie id.
        assertTrue(shared(a).contains("Ocean Drift https://www.streamapp.example/movie/watch/1001/"));
    }

    @Test
    public void withoutATrailerTheThumbnailShows() throws Exception {
        signIn("budi@example.com", "rahasia123");
        MainActivityNew a = openDetail("2002");   // Mountain Rescue has no trailer
        assertTrue(a.findViewById(R.id.img_thumbnail).isShown());
        assertEquals(View.GONE, a.findViewById(R.id.rl_trailer).getVisibility());
        // Without a trailer the player view is not in the hierarchy at all, so findViewById gives
        // null rather than a hidden view.
        assertEquals(null, a.findViewById(R.id.exoplayernewtrailer));
        // A request logged for the landscape image shows that the thumbnail was actually loaded,
        // not only made visible.
        assertTrue(received("/media/img/mountain_rescue_land.png") > 0);
    }

    @Test
    public void seriesListsItsEpisodesAndAnEpisodeOpensThePlayerPage() throws Exception {
        signIn("budi@example.com", "rahasia123");
        MainActivityNew a = openDetail("2001");
        RecyclerView episodes = a.findViewById(R.id.rvEpisode);
        assertEquals(4, episodes.getAdapter().getItemCount());
        assertTrue(visibleTexts(a).contains("City Lights S1 E2: Room 12"));
        // tapRow sends a down and up touch at the row's centre, because rows take taps through a
        // touch listener; position 1 is the second episode, E2.
        tapRow(episodes, 1);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("detailvodplayer").isVisible());
        playing(a, R.id.exoplayernew, "/media/hls/vod_2102.m3u8");
        assertEquals("City Lights S1 E2: Room 12", ((TextView) a.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void aSeriesWithoutEpisodesStaysOnItsPageWhenPlayIsTapped() throws Exception {
        signIn("budi@example.com", "rahasia123");
        // The catalogue entry is changed before openDetail, because the page reads the episodes
        // when it opens; an empty eps array leaves the list with 0 rows.
        for (JsonElement m : server.store().catalogue.getAsJsonArray("movies")) {
            if (m.getAsJsonObject().get("id").getAsString().equals("2001")) m.getAsJsonObject().add("eps", new JsonArray());
        }
        MainActivityNew a = openDetail("2001");
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rvEpisode)).getAdapter().getItemCount());
        a.findViewById(R.id.btnPlay).performClick();
        // settle gives any player page time to appear, so the null lookup that follows means none
        // was opened.
        settle();
        assertEquals(null, a.getSupportFragmentManager().findFragmentByTag("detailvodplayer"));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("detailvod").isVisible());
    }

    @Test
    public void aRecommendationReloadsThePageInPlaceAndPlayThenPlaysIt() throws Exception {
        signIn("budi@example.com", "rahasia123");
        MainActivityNew a = openDetail("1004");
        // The fragment is kept so the test can later prove that the same instance shows the new
        // movie.
        Object page = a.getSupportFragmentManager().findFragmentByTag("detailvod");
        RecyclerView recs = a.findViewById(R.id.rvRekomendasi);
        int kitchen = 2;   // titles sharing keyword 11 or 13, in catalogue order: 1001, 1002, 1003, 1004, 2002
        recs.getLayoutManager().findViewByPosition(kitchen).findViewById(R.id.imgCoverVod).performClick();
        settle();
        // assertSame fails if the recommendation added a new detail fragment instead of reloading
        // this one.
        assertSame(page, a.getSupportFragmentManager().findFragmentByTag("detailvod"));
        assertEquals("Kitchen Rivals", ((CollapsingToolbarLayout) a.findViewById(R.id.collapsingToolbar)).getTitle().toString());
        playing(a, R.id.exoplayernewtrailer, "/media/hls/trailer_1003.m3u8");
        a.findViewById(R.id.btnPlay).performClick();
        settle();
        playing(a, R.id.exoplayernew, "/media/hls/vod_1003.m3u8");
        assertEquals("Kitchen Rivals", ((TextView) a.findViewById(R.id.txtTitle)).getText().toString());
        // 1003's own year and length show that the details were replaced, not left over from 1004.
        assertTrue(visibleTexts(a).containsAll(java.util.List.of("2020", "85 min")));   // its own year and length
    }

    @Test
    public void collectionAddAndRemoveOnTheServerAndAGuestIsAskedToSignIn() throws Exception {
        guest();
        MainActivityNew g = openDetail("1003");
        // This baseline count lets the test prove that a guest's tap sends no add request.
        long adds = received("/api/addplaylist");
        g.findViewById(R.id.imgKoleksiadd).performClick();
        assertEquals("please login", ShadowToast.getTextOfLatestToast());
        assertEquals(adds, received("/api/addplaylist"));

        signIn("budi@example.com", "rahasia123");
        MainActivityNew a = openDetail("1003");
        a.findViewById(R.id.imgKoleksiadd).performClick();
        settle();
        // inPlaylist reads the server's store, so this passes only if the add request reached the
        // server.
        assertTrue(server.store().inPlaylist("budi@example.com", "VOD", "1003"));
        // After a successful add the remove icon takes the add icon's place; the remove tap swaps
        // them back.
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgKoleksiremove).getVisibility());
        a.findViewById(R.id.imgKoleksiremove).performClick();
        settle();
        assertFalse(server.store().inPlaylist("budi@example.com", "VOD", "1003"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgKoleksiadd).getVisibility());
    }
}
