/*
 * Tests FragmentShorts: a vertical ViewPager2 of short videos fed page by page from /api/shorts,
 * where a tap on a video toggles play and a play button on some shorts opens the matching VOD or
 * live-TV player. page() moves the pager and returns a laid-out item, pagesAsked() and
 * movieAsked() count the matching requests the server has received. Counts are taken as baselines
 * before acting, because those requests accumulate across tests, and the pager field must be set
 * before page() is used.
 */
package tv.dens.mobileapp.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonPrimitive;

import org.junit.Test;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.detailvodnew.FragmentDetailNewVODPlayer;
import tv.dens.mobileapp.ui.homenew.FragmentDensOriginal;
import tv.dens.mobileapp.ui.shorts.FragmentShorts;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;

public class ShortsTest extends ListenBase {
    /**
     * Set by each test after the shorts tab is open; page() reads it.
     */
    private ViewPager2 pager;

    /**
     * Jumps without animation, lets the page settle, then waits on ViewPager2's inner
     * RecyclerView, its only child, until position n is laid out.
     */
    private View page(int n) {
        pager.setCurrentItem(n, false);
        settle();
        return row((RecyclerView) pager.getChildAt(0), n);
    }

    /**
     * Matches the page parameter as a string, so "1" and "01" count as different pages.
     */
    private long pagesAsked(String page) {
        return sent("/api/shorts").stream().filter(r -> page.equals(r.get("page"))).count();
    }

    /**
     * Counts only movie-detail requests carrying getby "5" and keyid "1001", the ones sent for the
     * first short's title.
     */
    private long movieAsked() {
        return sent("/index.php/v1090/as002_movieseries_v4/mobile_adr").stream()
                .filter(r -> "5".equals(r.get("getby")) && "1001".equals(r.get("keyid"))).count();
    }

    @Test
    public void shortsPlayInAVerticalPagerATapPausesAndResumesTheEndLoadsOneMorePageAndBackGoesHome() {
        // Baselines for the first and second page so the later checks count only requests this
        // test causes.
        long firsts = pagesAsked("1"), seconds = pagesAsked("2");
        open();
        tap(R.id.shorts);
        assertTrue(shown() instanceof FragmentShorts);
        pager = home.findViewById(R.id.viewPagerVideos);
        assertEquals(ViewPager2.ORIENTATION_VERTICAL, pager.getOrientation());
        waitFor(() -> pager.getAdapter().getItemCount() > 0);   // the first page's answer is shown
        // The first page's answer holds four shorts; exactly one request for page 1 was sent.
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(firsts + 1, pagesAsked("1"));
        View first = page(0);
        VideoView video = first.findViewById(R.id.videoView);
        assertEquals(server.url() + "/media/short_901.mp4", shadowOf(video).getVideoPath());
        assertEquals("Dive in with the crew.", ((TextView) first.findViewById(R.id.txtDesc)).getText().toString());

        // Tapping the video starts it and hides the play overlay; a second tap pauses it and shows
        // the overlay again.
        tap(video);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, first.findViewById(R.id.imagePlay).getVisibility());
        tap(video);
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, first.findViewById(R.id.imagePlay).getVisibility());

        assertEquals(server.url() + "/media/short_902.mp4", shadowOf((VideoView) page(1).findViewById(R.id.videoView)).getVideoPath());
        // Reaching item 1 does not yet ask for page 2; going to the last item does, and going back
        // and forth to it again must not ask a second time nor ever ask for page 3.
        assertEquals(seconds, pagesAsked("2"));
        page(2);
        page(3);
        page(2);
        page(3);
        assertEquals(seconds + 1, pagesAsked("2"));
        assertEquals(0, pagesAsked("3"));

        // Back from shorts lands on FragmentDensOriginal.
        home.onBackPressed();
        settle();
        assertTrue(shown() instanceof FragmentDensOriginal);
    }

    @Test
    public void playOnAVodShortOpensThePlayerPageAndOnATvShortLiveTvAndOtherShortsHaveNoPlay() {
        // Short 2's content type is set to article before open(), so its play button is hidden.
        catalogue("shorts", 2).add("ct", new JsonPrimitive("article"));
        open();
        tap(R.id.shorts);
        pager = home.findViewById(R.id.viewPagerVideos);
        assertEquals(View.GONE, page(2).findViewById(R.id.btn_play_new).getVisibility());

        // Baseline for movie requests; opening the player page must add exactly one.
        long asked = movieAsked();
        tap(page(0).findViewById(R.id.btn_play_new));
        waitFor(() -> shown() instanceof FragmentDetailNewVODPlayer && visibleTexts(home).contains("Ocean Drift"));
        assertEquals(asked + 1, movieAsked());
        home.onBackPressed();
        settle();
        assertTrue(shown() instanceof FragmentShorts);

        // Short 1 is a TV short: it opens the live player for channel 101, whose stream link is
        // stored in the denstvapp preferences.
        tap(page(1).findViewById(R.id.btn_play_new));
        waitFor(() -> shown() instanceof FragmentLiveTvPlayer);
        assertEquals("101", last("/api/content_tvchannels").get("id_channel"));
        assertEquals(server.url() + "/media/hls/live_101.m3u8", prefs("denstvapp").getString("link_url", ""));
    }
}
