/*
 * Drives the Watch tab of the home host after signing in. Taps on tiles of the original grid open
 * either the detail page or the player page. Each is confirmed twice: by the fragment shown, and
 * by a request to the movie endpoint carrying that title's keyid, sent after a mark. Along the way
 * the tests also check the share link, the play button, and the Video tab's genre picker with its
 * subgenres and its reset.
 */
package tv.dens.mobileapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.detailvodnew.FragmentDetailNewVODPlayer;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;
import tv.dens.mobileapp.ui.homenew.FragmentDensOriginal;

/** Job 2: the Watch tab's Dens Original and Video grids with the genre picker. */
public class DensOriginalTest extends HomeBase {
    /**
     * The endpoint the detail and player pages ask; sentSince looks for a request to it that
     * carries the given keyid.
     */
    static final String MOVIE = "/index.php/v1090/as002_movieseries_v4/mobile_adr";

    void openWatchTab() throws Exception {
        signIn("sari@example.com", "sari2024");
        launch();
        tapTab(R.id.watch);
        // Dismisses every dialog containing the gambaradds view, so later taps reach the tab
        // beneath.
        for (android.app.Dialog d : dialogsWith(R.id.gambaradds)) d.dismiss();
    }

    @Test
    public void originalTilesOpenTheDetailOrThePlayerPage() throws Exception {
        openWatchTab();
        assertTrue(visibleTexts(home).contains("Mountain Rescue S2 E1: Rain"));
        // The mark is taken before the tap, so only requests caused by the tap are searched.
        int m = mark();
        tap(row(R.id.rv_densorigin, 0).findViewById(R.id.img_big));
        assertNotNull(fragment(FragmnetDetailNewVOD.class));
        assertNotNull(sentSince(m, MOVIE, "keyid", "2001"));
        tap(home.findViewById(R.id.imgShare));   // the share link ends in the title's slug
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text sits in the intent wrapped under EXTRA_INTENT, and holds the title's id
        // and slug followed by a space and #.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/movie/watch/2001/city-lights #"));
        home.onBackPressed();
        settle();
        // After back, the original grid must be the shown fragment again.
        assertTrue(shown() instanceof FragmentDensOriginal);

        // the episode tile opens the player page for the episode
        m = mark();
        tap(row(R.id.rv_densorigin, 4).findViewById(R.id.img_big));
        assertNotNull(fragment(FragmentDetailNewVODPlayer.class));
        assertNotNull(sentSince(m, MOVIE, "keyid", "2203"));
    }

    @Test
    public void playButtonOpensThePlayerPageAndAMovieAdItsDetail() throws Exception {
        openWatchTab();
        int m = mark();
        // Row 3's img_ads view opens the detail page of the movie it advertises.
        tap(row(R.id.rv_densorigin, 3).findViewById(R.id.img_ads));
        assertNotNull(fragment(FragmnetDetailNewVOD.class));
        assertNotNull(sentSince(m, MOVIE, "keyid", "1002"));
        tap(home.findViewById(R.id.btnPlay));   // the player page shows this title's year and length
        assertEquals("2022", ((TextView) home.findViewById(R.id.txtTahun)).getText().toString());
        assertEquals("108 min", ((TextView) home.findViewById(R.id.txtMenit)).getText().toString());
        // Two backs: the first leaves the player page, the second the detail page, returning to
        // the grid.
        home.onBackPressed();
        settle();
        home.onBackPressed();
        settle();
        m = mark();
        // btn_play_new on row 1 skips the detail page and opens the player page for id 1001.
        tap(row(R.id.rv_densorigin, 1).findViewById(R.id.btn_play_new));
        assertNotNull(fragment(FragmentDetailNewVODPlayer.class));
        assertNotNull(sentSince(m, MOVIE, "keyid", "1001"));
    }

    @Test
    public void genrePickerShowsTheGenresSubgenresAndAllResets() throws Exception {
        openWatchTab();
        // Switches to the Video tab, which carries the genre picker.
        tap(home.findViewById(R.id.bottom_navigation_video));
        assertTrue(visibleTexts(home).contains("Genre"));
        tap(home.findViewById(R.id.lnGenre));
        // The first dialog containing the genres list; the same dialog object is used again after
        // the second opening below.
        android.app.Dialog picker = dialogsWith(R.id.rvGenres).get(0);
        RecyclerView genres = picker.findViewById(R.id.rvGenres);
        tapRow(genres, 0);
        assertEquals("Drama", ((TextView) home.findViewById(R.id.txtGenre)).getText().toString());
        // Choosing Drama sends its genre id to the subgenres endpoint.
        assertEquals("1", lastTo("/api/subgenres").get("genre"));
        assertTrue(visibleTexts(home).containsAll(java.util.Arrays.asList("Family Drama", "Crime Drama")));
        // With a genre chosen, the subgenre rows take the place of the hidden video grid.
        assertEquals(View.GONE, home.findViewById(R.id.rv_Video).getVisibility());

        tap(home.findViewById(R.id.lnGenre));
        // All resets the label and hides the subgenres, bringing the video grid back.
        tap(picker.findViewById(R.id.txtAll));
        assertEquals("Semua Genre", ((TextView) home.findViewById(R.id.txtGenre)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.subgenres).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rv_Video).getVisibility());
    }
}
