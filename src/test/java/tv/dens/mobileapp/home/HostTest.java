/*
 * Checks MainActivityNew as the host of five tab screens: which fragment fills the container after
 * launch, after each tab tap and after back presses. launch runs the splash screen until it has
 * stored the server's open_page value, so openPage must be called before each launch it should
 * affect. From any tab, back is expected to go to the originals screen with the watch tab
 * selected. A second back then finishes the activity.
 */
package tv.dens.mobileapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.home.FragmentWatch;
import tv.dens.mobileapp.ui.homenew.FragmentDensOriginal;
import tv.dens.mobileapp.ui.podcage.FragmentListen;
import tv.dens.mobileapp.ui.search.ActivitySearch;
import tv.dens.mobileapp.ui.shorts.FragmentShorts;
import tv.dens.mobileapp.ui.tv.FragmentTV;
import tv.dens.mobileapp.ui.viewall.whatsOn.FragmentWhatsOn;

/** Job 1: MainActivityNew's first screen, its five tabs and back. */
public class HostTest extends HomeBase {

    @Test
    public void tabsSwitchScreensAndBackLeadsHomeThenOut() throws Exception {
        signIn("budi@example.com", "rahasia123");
        launch();
        // With the default server setting the first screen is FragmentWatch, while tapping the
        // watch tab shows FragmentDensOriginal; these are two different screens.
        assertTrue(shown() instanceof FragmentWatch);
        assertTrue(visibleTexts(home).contains("Top Movies"));

        tapTab(R.id.watch);
        assertTrue(shown() instanceof FragmentDensOriginal);
        assertTrue(visibleTexts(home).contains("Dens Original"));
        tapTab(R.id.tv);
        assertTrue(shown() instanceof FragmentTV);
        assertTrue(visibleTexts(home).contains("Local"));
        tapTab(R.id.shorts);
        assertTrue(shown() instanceof FragmentShorts);
        tapTab(R.id.listen);
        assertTrue(shown() instanceof FragmentListen);
        tapTab(R.id.whatson);
        assertTrue(shown() instanceof FragmentWhatsOn);

        // settle after back lets the fragment transaction run before the container is checked; the
        // final back needs no settle because isFinishing turns true as soon as finish is called.
        home.onBackPressed();
        settle();
        assertTrue(shown() instanceof FragmentDensOriginal);
        assertEquals(R.id.watch, home.mBottomNav().getSelectedItemId());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void startPageFollowsTheServersOpenPage() throws Exception {
        signIn("sari@example.com", "sari2024");
        // Each launch builds a new host against the changed setting, so the three start pages are
        // checked independently; a value matching no screen leaves the container empty.
        openPage("short");
        launch();
        assertTrue(shown() instanceof FragmentShorts);
        openPage("whatson");
        launch();
        assertTrue(shown() instanceof FragmentWhatsOn);
        openPage("none");
        launch();
        assertNull(shown());
        // with no start screen, back from a tab still leads to home, then out
        tapTab(R.id.tv);
        home.onBackPressed();
        settle();
        assertTrue(shown() instanceof FragmentDensOriginal);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backFromAPushedScreenReturnsAndShowsTheBottomBar() throws Exception {
        signIn("budi@example.com", "rahasia123");
        launch();
        // The search screen is pushed into the same container and hides the bottom bar; back must
        // restore both the previous fragment and the bar, and only a further back finishes.
        tap(home.findViewById(R.id.img_search));
        assertTrue(shown() instanceof ActivitySearch);
        assertEquals(View.GONE, home.mBottomNav().getVisibility());
        home.onBackPressed();
        settle();
        assertTrue(shown() instanceof FragmentWatch);
        assertEquals(View.VISIBLE, home.mBottomNav().getVisibility());
        assertTrue(!home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
