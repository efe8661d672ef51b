/*
 * Covers FragmentWatch as the start page. It checks the banner count and the section titles. It
 * opens a movie from a section into its detail and player pages. It also follows the view-all
 * links, which open list screens inside the same host. Each test signs in and launches with the
 * default start page, then moves only by taps and back presses. Every opened screen is closed with
 * back followed by settle, so the container is checked only after the fragment transaction has
 * run.
 */
package tv.dens.mobileapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.densplay.FragmentDensplay;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;
import tv.dens.mobileapp.ui.foodsm.FragmentLifestyle;
import tv.dens.mobileapp.ui.home.FragmentWatch;
import tv.dens.mobileapp.ui.home.movipopuler.FragmentViewAll;
import tv.dens.mobileapp.ui.podcage.FragmentListen;
import tv.dens.mobileapp.ui.shortmovie.FragmentShortMovie;

/** Job 7: FragmentWatch as the "home" start page. */
public class WatchTest extends HomeBase {

    @Test
    public void homeStartPageShowsTheBannerAndSectionsAndOpensTheirContent() throws Exception {
        signIn("budi@example.com", "rahasia123");
        launch();
        assertTrue(shown() instanceof FragmentWatch);
        assertEquals(4, ((ViewPager) home.findViewById(R.id.rvBanner)).getAdapter().getCount());
        assertTrue(visibleTexts(home).containsAll(java.util.Arrays.asList("Live Now", "Top Movies", "Coming Soon")));

        RecyclerView sections = home.findViewById(R.id.rvHomeVOD);
        // Section row 1 holds its own horizontal movie list; item 1 of it is the movie whose id,
        // 1001, is stored in DataDetalVOD when its image is tapped.
        RecyclerView movies = row(sections, 1).findViewById(R.id.rvVOD);
        tap(row(movies, 1).findViewById(R.id.linearImg));
        assertNotNull(fragment(FragmnetDetailNewVOD.class));
        assertEquals("1001", prefs("DataDetalVOD").getString("Id", ""));
        tap(home.findViewById(R.id.btnPlay));   // the player page shows this title's year and length
        assertEquals("2021", ((TextView) home.findViewById(R.id.txtTahun)).getText().toString());
        assertEquals("92 min", ((TextView) home.findViewById(R.id.txtMenit)).getText().toString());
        // Two backs are needed: the first leaves the player page, the second the detail, which
        // returns to FragmentWatch.
        home.onBackPressed();
        settle();
        home.onBackPressed();
        settle();
        assertTrue(shown() instanceof FragmentWatch);

        tap(home.findViewById(R.id.img_profil));
        assertEquals(AkunActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void viewAllLinksOpenTheirScreensInThisHost() throws Exception {
        signIn("budi@example.com", "rahasia123");
        launch();
        tap(home.findViewById(R.id.rlViewallpopular));
        assertTrue(shown() instanceof FragmentViewAll);
        RecyclerView grid = home.findViewById(R.id.rvViewall);
        // The popular grid's first page is expected to hold six items.
        assertEquals(6, grid.getAdapter().getItemCount());
        int m = mark();
        // idleFor runs the clock 2.5 seconds forward so delayed work in the grid can run; only
        // requests after the mark count toward the page 2 check.
        idleFor(2500);
        settle();
        assertNotNull("the next page is asked for at the grid's end", sentSince(m, "/api/popularmovies", "page", "2"));
        home.onBackPressed();
        settle();
        assertTrue(shown() instanceof FragmentWatch);

        // Each remaining view-all link is tapped from FragmentWatch and closed with back, checking
        // that its screen opens in this host's container.
        tap(home.findViewById(R.id.rlViewallsportarena));
        assertTrue(shown() instanceof FragmentDensplay);
        home.onBackPressed();
        settle();
        tap(home.findViewById(R.id.rlViewalllifestyle));
        assertTrue(shown() instanceof FragmentLifestyle);
        home.onBackPressed();
        settle();
        tap(home.findViewById(R.id.rlViewallsportmania));
        assertTrue(shown() instanceof FragmentShortMovie);
        home.onBackPressed();
        settle();
        assertTrue(shown() instanceof FragmentWatch);
        tap(home.findViewById(R.id.rlViewallpodcage));
        assertTrue(shown() instanceof FragmentListen);
    }
}
