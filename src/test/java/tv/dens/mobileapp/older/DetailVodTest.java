/*
 * Each test opens the detail page through open(), which launches the app, builds MainActivity,
 * writes the title's fields into the DataVOD preferences and adds the page to the Container. v()
 * then reads views from the topmost fragment in the Container, so a second detail opened on top is
 * the one inspected. The tests cover a single title's play, favourite, share and up actions, the
 * "more like this" sheet, a series' episode list, and a guest on a deep-linked detail. Started
 * intents are drained after opening so each later read sees only what a tap started.
 */
package tv.dens.mobileapp.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.PendingAnswers;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.home.FragmentWatch;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;
import tv.dens.mobileapp.ui.vod.detail.DetailVODActivity;

/**
 * The old VOD detail page (DetailVODActivity, a fragment) in MainActivity's Container, opened as its callers
 * (MainActivity's and FragmentWatch's "detail" rows) open it: DataVOD written, the fragment added with back stack "home".
 */
public class DetailVodTest extends OlderBase {
    /**
     * Set by open(); every test reads views and started intents through it.
     */
    private MainActivity main;

    /**
     * The id fills both the stream link and idvod, type becomes tagvod, and keywords become
     * key_id_clicked; the preferences are committed before the fragment is added.
     */
    private void open(String id, String type, String title, String keywords) {
        launch();   // the splash stored the app's settings
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        settle();
        prefs("DataVOD").edit().putString("tvurl", server.url() + "/media/hls/vod_" + id + ".m3u8").putString("tagvod", type)
                .putString("title", title).putString("drm", "0").putString("desc", "About " + title)
                .putString("imgland", server.url() + "/media/img/x.png").putString("idvod", id).putString("director", "D")
                .putString("cast", "C").putString("year", "2021").putString("key_id_clicked", keywords)
                .putString("stattusplaylist", "0").commit();
        // Added with back stack "home", so popping it or pressing up returns to the FragmentWatch
        // underneath.
        main.getSupportFragmentManager().beginTransaction().add(R.id.Container, new DetailVODActivity(), "tv")
                .addToBackStack("home").commit();
        // Lets the page's answers arrive, then every intent started while opening is read off so
        // later reads see only those the test's taps start.
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    /** A view of the detail page shown last (the home page under it has views of the same ids). */
    private <T extends View> T v(int id) {
        // findFragmentById gives the fragment most recently added to the Container, which is the
        // detail shown last.
        return main.getSupportFragmentManager().findFragmentById(R.id.Container).getView().findViewById(id);
    }

    @Test
    public void singlePlaysFavouritesSharesAndLeaves() {
        signedIn("budi@example.com");
        open("1002", "SINGLE", "The Last Signal", "11");
        waitFor(() -> visibleTexts(main).containsAll(java.util.Arrays.asList("The Last Signal", "About The Last Signal")));
        // The bottom bar is hidden while the detail page is up.
        assertFalse(main.findViewById(R.id.bottomBar).isShown());

        tap(v(R.id.PlayButtonIcon));
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivityVod.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("tvurl").endsWith("/media/hls/vod_1002.m3u8"));

        // The token is swapped for one the server does not know, so the add is refused; with
        // nothing visible to change, the test waits until no answers are pending.
        String token = prefs("LoginData").getString("token", "");
        prefs("LoginData").edit().putString("token", "signed-in-elsewhere").commit();
        tap(v(R.id.linearAddFavorite));
        waitFor(() -> PendingAnswers.count == 0);
        assertTrue(v(R.id.linearAddFavorite).isShown());   // refused: the page still offers to add
        assertFalse(v(R.id.linearRemoveFavorite).isShown());
        // With the real token back, the add succeeds and the remove then takes it out of the
        // stored playlist.
        prefs("LoginData").edit().putString("token", token).commit();
        tap(v(R.id.linearAddFavorite));
        waitFor(() -> "success added".equals(ShadowToast.getTextOfLatestToast()));   // the answer is shown
        assertTrue(server.store().inPlaylist("budi@example.com", "VOD", "1002"));
        tap(v(R.id.linearRemoveFavorite));
        waitFor(() -> "success remove".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.store().inPlaylist("budi@example.com", "VOD", "1002"));

        tap(v(R.id.linearShare));
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text ends in a link built from the id and a lower-case, hyphenated form of the
        // title.
        assertEquals("Hey Im watching The Last Signal https://www.streaming.example/movie/watch/1002/the-last-signal",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Up pops the detail back to FragmentWatch and shows the bottom bar again.
        up(v(R.id.toolbar));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof FragmentWatch);
        assertTrue(main.findViewById(R.id.bottomBar).isShown());
    }

    @Test
    public void moreLikeThisSheetOpensAnotherDetailAndLeavesThePageButtonsAlone() {
        signedIn("budi@example.com");
        open("1002", "SINGLE", "The Last Signal", "11");
        RecyclerView more = v(R.id.listMovies);
        waitFor(() -> more.getAdapter().getItemCount() > 0);
        // Opening and closing a sheet from the list first checks that the page's own favourite
        // buttons still act on title 1002 afterwards.
        tapRow(more, 0);
        tap(sheet().findViewById(R.id.imgClose));
        tap(v(R.id.linearAddFavorite));
        waitFor(() -> v(R.id.linearRemoveFavorite).isShown());   // switched when the answer arrives
        tap(v(R.id.linearRemoveFavorite));
        waitFor(() -> "success remove".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.store().inPlaylist("budi@example.com", "VOD", "1002"));

        tapRow(more, 0);
        View sheet = sheet();
        String title = ((TextView) sheet.findViewById(R.id.txtJudul)).getText().toString();
        // The sheet's detail button adds another detail on top with the sheet's title; popping the
        // back stack shows The Last Signal again.
        tap(sheet.findViewById(R.id.movieDdetail));
        assertEquals(title, ((TextView) v(R.id.txtJudul)).getText().toString());
        main.getSupportFragmentManager().popBackStack();
        settle();
        assertEquals("The Last Signal", ((TextView) v(R.id.txtJudul)).getText().toString());
    }

    @Test
    public void seriesListsEpisodesAndPlaysOne() {
        signedIn("budi@example.com");
        open("2001", "SERIES", "City Lights", "12");
        RecyclerView episodes = v(R.id.rvSeries);
        // The list counts as loaded once the first episode label is on screen.
        waitFor(() -> visibleTexts(main).contains("Episode - 1"));
        assertTrue(episodes.getAdapter().getItemCount() > 1);
        // Tapping an episode image starts the player tagged SERIES with an HLS link; the "more
        // like" tab then shows its list.
        tap(episodes.getChildAt(0).findViewById(R.id.imgSeries));
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals("SERIES", play.getStringExtra("tagvod"));
        assertTrue(play.getStringExtra("tvurl").contains("/media/hls/"));
        tap(v(R.id.morelikelayout));
        assertTrue(v(R.id.morelikethislayout).isShown());
    }

    @Test
    public void aGuestIsAskedToSignInAndADeepLinkedDetailRestartsMainActivity() {
        signedIn("budi@example.com");
        // The stored user stays, but the session is marked signed out, so the favourite shows the
        // sign-in toast.
        new SessionManager(app).setLogin(false);
        // The deeplink flag is written before open(), so back from this detail starts MainActivity
        // afresh and finishes the current one.
        prefs("DataVOD").edit().putString("deeplink", "deeplink").commit();
        open("1001", "SINGLE", "Ocean Drift", "11,14");
        tap(v(R.id.linearAddFavorite));
        assertEquals("please login", ShadowToast.getTextOfLatestToast());

        main.onBackPressed();
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
