/*
 * Plays live channels from the TV tab under TvBase's fixed 13:xx clock and checks the player
 * screen. The tests cover the programme on air, the seven schedule day tabs, catch-up from
 * schedule rows, switching channels from the player's own panel, favourites, sharing, full screen
 * and a premium channel's free time. `watch` opens a channel by tapping a logo of the first
 * category and waits until an ExoPlayerFragment exists and the title is filled. `playing` reads
 * the stream URL from that fragment's arguments, and `today` waits for the current date's schedule
 * page. Each test then compares views, toasts and the requests the stub server received (through
 * `asked`) with what it expects.
 */
package tv.dens.mobileapp.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.player.tv.ExoPlayerFragment;
import tv.dens.mobileapp.ui.tv.FragmentTV;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;
import tv.dens.mobileapp.ui.tv.livetv.schedule.FragmentSchedule;

public class LivePlayerTest extends TvBase {

    /** From the TV tab, taps the logo at that position of the first category. */
    FragmentLiveTvPlayer watch(int logo) {
        tab(R.id.tv);
        // rows waits for at least two channel rows, so only logo positions 0 and 1 can be tapped
        // here.
        rows(R.id.rvChannels, 2).getChildAt(logo).findViewById(R.id.imgChannels).performClick();
        // The player fragment exists before the programme answer fills the title, so both
        // conditions are needed before the views are read.
        waitFor(() -> fragment(ExoPlayerFragment.class) != null && text(R.id.txtTitle_live).length() > 0);
        // The cast holds only if the container shows the live player after the tap.
        return (FragmentLiveTvPlayer) shown();
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    String playing() {
        // `fragment` returns the first ExoPlayerFragment the manager lists, so this is that
        // player's stream.
        return fragment(ExoPlayerFragment.class).getArguments().getString("source_url");
    }

    /** Today's schedule list (the last of the seven day tabs). */
    RecyclerView today(FragmentLiveTvPlayer player) {
        // Schedule pages carry their date in this format as the "page" argument, in the time zone
        // TvBase sets.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Waits until today's page has a view and at least one schedule row laid out.
        waitFor(() -> player.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FragmentSchedule
                && day.equals(f.getArguments().getString("page")) && f.getView() != null
                && ((RecyclerView) f.getView().findViewById(R.id.view_schedulle)).getChildCount() > 0));
        // When several fragments match today's date, the last one listed is taken.
        return player.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentSchedule
                && day.equals(f.getArguments().getString("page")) && f.getView() != null).reduce((a, b) -> b).get()
                .getView().findViewById(R.id.view_schedulle);
    }

    @Test
    public void channelPlaysWithTheProgrammeOnAirAndSevenDays() {
        signIn("budi@example.com", "rahasia123");
        FragmentLiveTvPlayer player = watch(0);
        // The bottom navigation is hidden while the player is shown.
        assertFalse(main.findViewById(R.id.bottom_navigation).isShown());
        assertTrue(playing().endsWith("/media/hls/live_101.m3u8"));
        // Checks that the stream was actually requested from the server, not only that its URL was
        // handed to the player.
        waitFor(() -> asked("/media/hls/live_101.m3u8", null, null));
        assertTrue(shown(main, R.id.player_live_tv));
        assertFalse(shown(main, R.id.linearBlocker));
        assertEquals("Midday News", text(R.id.txtTitle_live));
        assertEquals("Dens One", text(R.id.txtNamaChan));
        // The player shows times with seconds, while schedule rows show them as "09:00".
        assertEquals("12:00:00", text(R.id.txtJammulai));
        assertEquals("15:00:00", text(R.id.txtJamAkhir));

        TabLayout tabs = main.findViewById(R.id.sliding_tab_schedulle_baru);
        assertEquals(7, tabs.getTabCount());
        // Item 6 of the seven tabs is current, so today is the last tab, as `today` expects.
        assertEquals(6, ((ViewPager) main.findViewById(R.id.viewpager_schedulle_baru)).getCurrentItem());
        // The tab label is the weekday name, a line break and the day of the month, in the default
        // locale.
        assertEquals(new SimpleDateFormat("EEEE\nd").format(new Date()), tabs.getTabAt(6).getText().toString());
        assertTrue(has(row(today(player), "Family Table"), "09:00"));
        // 86400000 ms is one day, so this is yesterday's date in the page format, e.g. today's
        // date minus one day.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        tabs.getTabAt(5).select();
        // Selecting the sixth tab must ask the schedule endpoint for yesterday's date.
        waitFor(() -> asked("/index.php/adr1034/a006_tvschedule_v2/index", "date", yesterday));
    }

    @Test
    public void scheduleRowsPlayCatchUpOrSaySo() {
        signIn("budi@example.com", "rahasia123");
        FragmentLiveTvPlayer player = watch(0);
        RecyclerView today = today(player);

        // At 13:xx Kids Corner has not aired yet, and Midday News (12:00 to 15:00) is on air, so
        // both taps only raise a toast and the live stream stays.
        row(today, "Kids Corner").findViewById(R.id.lin_detail).performClick();
        assertEquals("Content has not aired yet", toast());
        row(today, "Midday News").findViewById(R.id.lin_detail).performClick();
        assertEquals("Catchup is not available for this channel", toast());
        assertTrue(playing().endsWith("live_101.m3u8"));

        // Family Table at 09:00 has already aired, so its tap switches the player to the channel's
        // catch-up stream.
        row(today, "Family Table").findViewById(R.id.lin_detail).performClick();
        waitFor(() -> playing().contains("/media/hls/catchup_101"));
        assertEquals("catchup", fragment(ExoPlayerFragment.class).getArguments().getString("player_setting"));
        assertEquals("Family Table", text(R.id.txtTitle_live));
        assertEquals("09:00:00", text(R.id.txtJammulai));
        // Strips the server's base URL so that what remains compares with the request paths
        // `asked` checks.
        waitFor(() -> asked(playing().substring(server.url().length()), null, null));
        assertTrue(shown(main, R.id.player_catch_up));
    }

    /** Taps a category of the player's channels panel, then the logo at that position. */
    void switchTo(int category, String id, int logo) {
        // Opens the player's channels panel; the category and channel lists below belong to it.
        main.findViewById(R.id.lnCahnnelsTab).performClick();
        assertTrue(shown(main, R.id.lnTvCahnnels));
        RecyclerView cats = rows(R.id.rvCategory, 4);
        // Waiting for the spinner to go keeps the first category's answer from mixing with the one
        // the tap asks for.
        waitFor(TvBase::loaded);
        cats.getChildAt(category).findViewById(R.id.txt_cat).performClick();
        waitFor(() -> loaded() && asked("/api/livetv", "id_category", id));
        // A negative logo only changes category; otherwise rows waits for logo + 1 rows, so the
        // tapped position exists.
        if (logo >= 0) rows(R.id.rvChannels, logo + 1).getChildAt(logo).findViewById(R.id.imgChannels).performClick();
    }

    @Test
    public void channelsPanelSwitchesChannelMoreThanOnce() {
        signIn("budi@example.com", "rahasia123");
        watch(0);
        switchTo(3, "13", -1);
        switchTo(2, "3", 0);
        // The channel name follows the answer, so the test waits for it before checking the
        // stream.
        waitFor(() -> text(R.id.txtNamaChan).equals("World News 24"));
        assertTrue(playing().endsWith("live_301.m3u8"));
        switchTo(0, "1", 1);
        waitFor(() -> text(R.id.txtNamaChan).equals("Kota TV"));
        assertTrue(playing().endsWith("live_102.m3u8"));

        // the players left behind must not answer the full-screen control or a schedule tap (one player per tap)
        fragment(ExoPlayerFragment.class).getView().findViewById(R.id.img_full_scr_live).performClick();
        // Only the current player may act on the full-screen control and turn the screen to
        // landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        // Back first leaves full screen.
        main.onBackPressed();
        RecyclerView today = today((FragmentLiveTvPlayer) shown());
        row(today, "Traffic Watch").findViewById(R.id.lin_detail).performClick();
        assertEquals("Catchup is not available for this channel", toast());
        switchTo(0, "1", 0);
        RecyclerView densOne = today((FragmentLiveTvPlayer) shown());
        // A one-element array lets the callback below count players.
        int[] players = {0};
        // Registered only now, so only the players the next schedule tap creates are counted;
        // false leaves child fragment managers out.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle state) {
                if (f instanceof ExoPlayerFragment) players[0]++;
            }
        }, false);
        row(densOne, "Family Table").findViewById(R.id.lin_detail).performClick();
        waitFor(() -> playing().contains("catchup_101"));
        // One schedule tap must create exactly one player.
        assertEquals(1, players[0]);
        main.onBackPressed();
        assertTrue(shown() instanceof FragmentTV);
    }

    @Test
    public void favouriteAddRemoveAndGuestIsAskedToSignIn() {
        signIn("budi@example.com", "rahasia123");
        watch(0);
        // Channel 101 starts in this user's favourites on the stub store, so the remove control is
        // shown.
        assertTrue(shown(main, R.id.linearRemoveFavorite));
        main.findViewById(R.id.linearRemoveFavorite).performClick();
        waitFor(() -> toast().equals("success remove"));
        // The store is checked as well as the toast, so the removal really reached the server.
        assertFalse(server.store().inPlaylist("budi@example.com", "CHN", "101"));
        assertTrue(shown(main, R.id.linearAddFavorite));
        main.findViewById(R.id.linearAddFavorite).performClick();
        waitFor(() -> toast().equals("success added"));
        assertTrue(server.store().inPlaylist("budi@example.com", "CHN", "101"));
        assertTrue(shown(main, R.id.linearRemoveFavorite));

        // `guest` clears the login data and opens a new host, and `main` now refers to it.
        guest();
        watch(1);
        assertTrue(shown(main, R.id.linearAddFavorite));
        // Requests from here on are checked for any playlist call.
        int sent = server.received().size();
        main.findViewById(R.id.linearAddFavorite).performClick();
        assertEquals("Please login", toast());
        // Lets any request the tap posted be sent before the log is checked.
        waitFor(() -> true);
        assertFalse(server.received().subList(sent, server.received().size()).stream().anyMatch(r -> r.path.contains("playlist")));
    }

    @Test
    public void shareFullScreenAndLeave() {
        guest();
        watch(0);
        main.findViewById(R.id.linearShare).performClick();
        // Sharing starts a chooser that wraps the share intent as its extra.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.tvportal.example/channels?watch#play_tv-2-101-view", share.getStringExtra(Intent.EXTRA_TEXT));

        ExoPlayerFragment player = fragment(ExoPlayerFragment.class);
        View full = player.getView().findViewById(R.id.img_full_scr_live);
        full.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        // Full screen hides the toolbar, and back restores it and portrait.
        assertFalse(shown(main, R.id.toolbar));
        main.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertTrue(shown(main, R.id.toolbar));
        assertTrue(shown() instanceof FragmentLiveTvPlayer);

        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        // Clicks each ImageButton in the toolbar, among them the up button that leaves the player.
        for (int i = toolbar.getChildCount() - 1; i >= 0; i--)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        waitFor(() -> true);
        assertTrue(shown() instanceof FragmentTV);
        assertTrue(main.findViewById(R.id.bottom_navigation).isShown());
        // No ExoPlayerFragment remains after leaving.
        assertEquals(null, fragment(ExoPlayerFragment.class));
        assertFalse(EventBus.getDefault().isRegistered(player));   // the removed player left the bus
    }

    @Test
    public void premiumChannelPlaysFreeTimeThenAsksToSubscribe() {
        signIn("budi@example.com", "rahasia123");
        tab(R.id.tv);
        RecyclerView cats = rows(R.id.rvCategory, 4);
        waitFor(TvBase::loaded);   // the first category's channels are in
        // The second category is tapped; its id is "2", as the request check below confirms.
        cats.getChildAt(1).findViewById(R.id.txt_cat).performClick();
        waitFor(() -> loaded() && asked("/api/livetv", "id_category", "2"));
        rows(R.id.rvChannels, 2).getChildAt(0).findViewById(R.id.imgChannels).performClick();
        waitFor(() -> fragment(ExoPlayerFragment.class) != null);
        // This user's stored DRM right is "0" for the channel just opened.
        assertEquals("0", prefs("denstvapp").getString("drm_right", ""));
        assertTrue(shown(main, R.id.linearTimer));
        assertFalse(shown(main, R.id.linearBlocker));

        // Two hours of app time run; by then the blocker must cover the player.
        idleFor(2 * 3600 * 1000L);
        assertTrue(shown(main, R.id.linearBlocker));
        // The blocker shows the stored subscription text; the "?" default makes a missing value
        // fail unless the text is "?".
        assertEquals(prefs("LoginData").getString("subscription", "?"), text(R.id.blocker_msg));
        main.findViewById(R.id.blockerButton).performClick();
        Intent packages = shadowOf(main).getNextStartedActivity();
        // The blocker's button opens the web view, whose policy extra carries the user's id.
        assertEquals(tv.dens.mobileapp.ui.webview.WebviewActivity.class.getName(), packages.getComponent().getClassName());
        assertTrue(packages.getStringExtra("policy").contains("uid=budi@example.com"));
    }
}
