/*
 * Tests the Xplor tab of the watch screen and the keyword rows of the video tab. Helpers turn
 * positions into views: page lays out one banner page, and item reaches one tile inside one
 * section's inner list. Each kind of content is checked by what it opens. A movie opens its
 * detail, seen through a request to the movie endpoint carrying its keyid. Others start the player
 * activity with its extras or a browser intent, or show the live player with the channel id saved
 * in preferences.
 */
package tv.dens.mobileapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.detailvodnew.FragmentDetailNewVODPlayer;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;
import tv.dens.mobileapp.ui.viewall.FragmentViewallVOD;

/** Job 2: the Xplor tab (banner, home sections) and the keyword rows with "view all". */
public class XplorTest extends HomeBase {
    /**
     * The movie detail endpoint; a request here whose keyid equals a movie's id is how the tests
     * tell which movie a tap opened.
     */
    static final String MOVIE = "/index.php/v1090/as002_movieseries_v4/mobile_adr";

    /**
     * Expects the app to be launched already; it switches to the watch tab, dismisses the ads,
     * then opens the Xplor sub-tab.
     */
    void openXplor() throws Exception {
        tapTab(R.id.watch);
        for (android.app.Dialog d : dialogsWith(R.id.gambaradds)) d.dismiss();
        tap(home.findViewById(R.id.bottom_navigation_xplor));
    }

    /** The banner page the pager shows at position i. */
    View page(int i) {
        // Jumping without smooth scrolling and then idling briefly gives the pager time to create
        // the target page.
        ViewPager pager = home.findViewById(R.id.rvBanner);
        pager.setCurrentItem(i, false);
        idleFor(100);
        pager.computeScroll();   // what drawing the screen does: ends a running page animation
        pager.computeScroll();
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
        pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
        // Pages sit side by side at multiples of the pager width, so page i is the child whose
        // left edge is i times the width; with a width of 1080, page 3 starts at 3240.
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getLeft() == i * pager.getWidth()) return pager.getChildAt(c);
        }
        // If no child sits at that offset the page was not created, and the test fails with the
        // page number.
        throw new AssertionError("no page " + i);
    }

    @Test
    public void bannerScrollsByItselfAndItsPlayAndInfoOpenTheContent() throws Exception {
        signIn("sari@example.com", "sari2024");
        launch();
        openXplor();
        ViewPager pager = home.findViewById(R.id.rvBanner);
        assertEquals(4, pager.getAdapter().getCount());
        int before = pager.getCurrentItem();
        // Ten seconds of clock time must advance the banner exactly one page, wrapping at the end:
        // from page 3 the next is (3 + 1) % 4 = 0.
        idleFor(10000);
        assertEquals((before + 1) % 4, pager.getCurrentItem());

        // page 2 is a movie: Info opens its detail, Play its player page
        int m = mark();
        tap(page(1).findViewById(R.id.linearInfoTrailer));
        assertNotNull(fragment(FragmnetDetailNewVOD.class));
        assertNotNull(sentSince(m, MOVIE, "keyid", "2001"));
        home.onBackPressed();
        settle();
        tap(page(1).findViewById(R.id.PlayButtonIcon));
        assertNotNull(fragment(FragmentDetailNewVODPlayer.class));
        home.onBackPressed();
        settle();
        // page 4 is a link: "GO TO" opens it in the browser
        assertTrue(texts(page(3)).contains("GO TO"));
        tap(page(3).findViewById(R.id.PlayButtonIcon));
        // The link starts a view intent for the server URL joined with the relative path, not a
        // screen in the host.
        Intent go = started();
        assertEquals(Intent.ACTION_VIEW, go.getAction());
        assertEquals(server.url() + "/page/promo.html", go.getDataString());
        // page 1 is a channel: Play opens the live player in place of the home
        tap(page(0).findViewById(R.id.PlayButtonIcon));
        assertTrue(shown() instanceof FragmentLiveTvPlayer);
        assertEquals("101", prefs("denstvapp").getString("tvidchannels", ""));
    }

    @Test
    public void eachKindOfHomeSectionItemOpensWhatItShows() throws Exception {
        signIn("sari@example.com", "sari2024");
        launch();
        openXplor();
        RecyclerView sections = home.findViewById(R.id.rvHomeVODexplore);
        // The taps below rely on the section order: 0 channel, 1 movie, 2 promo banner, 3 trailer,
        // 4 catch-up, 5 article.
        assertTrue(visibleTexts(home).containsAll(java.util.Arrays.asList("Live Now", "Top Movies", "Coming Soon", "Catch Up", "Read")));

        int m = mark();
        tap(item(sections, 1, 0));   // a movie
        assertNotNull(fragment(FragmnetDetailNewVOD.class));
        assertNotNull(sentSince(m, MOVIE, "keyid", "1002"));
        home.onBackPressed();
        settle();
        m = mark();
        // The promo banner fills a whole section row rather than an inner list, so its rladds view
        // is tapped directly; it opens movie 1004.
        tap(row(sections, 2).findViewById(R.id.rladds));   // the promo banner
        assertNotNull(sentSince(m, MOVIE, "keyid", "1004"));
        home.onBackPressed();
        settle();
        tap(item(sections, 3, 0));   // a trailer plays in the player activity
        Intent trailer = started();
        assertEquals(PlayerActivityVod.class.getName(), trailer.getComponent().getClassName());
        assertEquals("SINGLE", trailer.getStringExtra("tagvod"));
        tap(item(sections, 5, 0));   // an article: the code has no action for it
        // started takes intents from the queue, and the trailer's intent was already taken, so
        // null here means the article tap started nothing.
        assertNull(started());
        tap(item(sections, 0, 0));   // a channel
        assertTrue(shown() instanceof FragmentLiveTvPlayer);
        assertEquals("101", prefs("denstvapp").getString("tvidchannels", ""));
    }

    @Test
    public void aCatchUpShowPlaysItsRecordingWhileKeptElseTheChannelLive() throws Exception {
        // The first catalogue show is changed before launch, so the app loads the changed value.
        com.google.gson.JsonObject show = server.store().catalogue.getAsJsonArray("tvshows").get(0).getAsJsonObject();
        show.addProperty("days", 10);   // aired 10 days ago, kept 7
        signIn("sari@example.com", "sari2024");
        launch();
        openXplor();
        RecyclerView sections = home.findViewById(R.id.rvHomeVODexplore);
        // Item 1 of the catch-up section plays its recording in PlayerActivityVod with a catchup
        // HLS URL, while item 0, the changed show, falls back to live channel 101.
        tap(item(sections, 4, 1));   // aired yesterday
        Intent recording = started();
        assertEquals(PlayerActivityVod.class.getName(), recording.getComponent().getClassName());
        assertTrue(recording.getStringExtra("tvurl").contains("/media/hls/catchup_"));
        tap(item(sections, 4, 0));
        assertTrue(shown() instanceof FragmentLiveTvPlayer);
        assertEquals("101", prefs("denstvapp").getString("tvidchannels", ""));
    }

    /** Item n of section s. */
    View item(RecyclerView sections, int s, int n) {
        // Both lookups go through row, which lays out the list first so view holders exist at the
        // given positions.
        RecyclerView inner = row(sections, s).findViewById(R.id.rvVOD);
        return row(inner, n).findViewById(R.id.linearImg);
    }

    @Test
    public void keywordRowsLoadTheirMoviesAndViewAllOpensTheGrid() throws Exception {
        signIn("sari@example.com", "sari2024");
        launch();
        // Goes to the video sub-tab, where each row is one keyword with its own inner movie list.
        tapTab(R.id.watch);
        tap(home.findViewById(R.id.bottom_navigation_video));
        assertTrue(visibleTexts(home).containsAll(java.util.Arrays.asList("Action", "Family", "Comedy", "Documentary")));
        RecyclerView rows = home.findViewById(R.id.rvHomeVOD);
        RecyclerView action = row(rows, 0).findViewById(R.id.rvVOD);
        assertTrue(action.getAdapter().getItemCount() > 0);
        // View all on the first row opens the keyword grid and saves that keyword's id, 11, under
        // keyword_id.
        tap(row(rows, 0).findViewById(R.id.rlViewall));
        assertNotNull(fragment(FragmentViewallVOD.class));
        assertEquals("11", prefs("denstvapp").getString("keyword_id", ""));
    }
}
