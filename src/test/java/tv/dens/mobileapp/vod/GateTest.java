/*
 * Checks the entitlement gate for paid item 1002 across the players. A user granted the package
 * plays with no timer or blocker. An unpaid new user gets a countdown of free time, then a blocker
 * whose button opens the packages web page. A guest whose trial has ended gets a sign-in blocker,
 * and the live and full-screen players both block a returning user who has no free time.
 */
package tv.dens.mobileapp.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.webview.WebviewActivity;

/** The entitlement gate of the players: 1002 "The Last Signal" is in the paid "premium" package. */
public class GateTest extends VodTest {

    /**
     * Opens the detail page for 1002, presses Play and settles, so each test can inspect the
     * player page on the returned activity.
     */
    private MainActivityNew playPaid() {
        MainActivityNew a = openDetail("1002");
        a.findViewById(R.id.btnPlay).performClick();
        settle();
        return a;
    }

    @Test
    public void aPaidItemPlaysFreelyForAUserWhoHoldsItsPackage() throws Exception {
        // A nanoTime suffix gives a fresh account each run, so no grant or used free time from
        // another test carries over.
        String email = "holder" + System.nanoTime() + "@example.com";
        signIn(email, null);
        server.store().grant(email, "premium", 1);
        MainActivityNew a = playPaid();
        playing(a, R.id.exoplayernew, "/media/hls/vod_1002.m3u8");
        assertEquals(View.GONE, a.findViewById(R.id.linearTimer).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.linearBlocker).getVisibility());
    }

    @Test
    public void anUnpaidUserPlaysOnFreeTimeUntilItRunsOutThenSubscribeOpensThePackagesPage() throws Exception {
        JSONObject user = signIn("trial" + System.nanoTime() + "@example.com", null);
        assertFalse(server.store().paid(user.getString("email")));
        MainActivityNew a = playPaid();
        playing(a, R.id.exoplayernew, "/media/hls/vod_1002.m3u8");
        assertTrue(a.findViewById(R.id.linearTimer).isShown());
        // The countdown starts just under two hours, so once a second has passed its text begins
        // with 01:59:.
        assertTrue(((TextView) a.findViewById(R.id.tickTime)).getText().toString().startsWith("01:59:"));
        // Advancing the clock by two hours uses up all of the free time.
        idleFor(2 * 3600 * 1000);
        assertTrue(a.findViewById(R.id.linearBlocker).isShown());
        // The spent free time is stored as 0 under free_play_3 in the LoginData preferences.
        assertEquals(0, prefs("LoginData").getInt("free_play_3", -1));
        assertTrue(visibleTexts(a).contains("Berlangganan untuk menonton tayangan ini"));
        // The blocker also stops playback instead of only covering it.
        assertFalse(((com.google.android.exoplayer2.ui.PlayerView) a.findViewById(R.id.exoplayernew)).getPlayer().getPlayWhenReady());
        a.findViewById(R.id.blockerButton).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The packages page address carries the user's email and token as query parameters.
        assertEquals("https://www.streamhub.example/packages-mobile?uid=" + user.getString("email") + "&tkn=" + user.getString("dens_token"),
                web.getStringExtra("policy"));
    }

    @Test
    public void aGuestWhoseTrialDaysAreOverIsAskedToSignIn() throws Exception {
        guest();
        // Setting free_date_end to today, in the same dd/MM/yyyy form, ends the guest's trial, so
        // Play opens straight on the sign-in blocker.
        prefs("LoginData").edit().putString("free_date_end", new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date())).commit();
        MainActivityNew a = playPaid();
        assertTrue(a.findViewById(R.id.linearBlocker).isShown());
        assertTrue(visibleTexts(a).contains("Masuk untuk menonton tayangan ini"));
        a.findViewById(R.id.blockerButton).performClick();
        // For a guest the blocker button reads Login and opens the sign-in screen.
        assertEquals("Login", ((TextView) a.findViewById(R.id.blockerButton)).getText().toString());
        assertEquals(SigninActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLivePlayerBlocksAPaidChannelForAUserWithoutFreeTime() throws Exception {
        JSONObject user = signIn("sari@example.com", "sari2024");
        MainActivityNew a = org.robolectric.Robolectric.buildActivity(MainActivityNew.class, new Intent(app, MainActivityNew.class)
                .putExtra("contentId", "201").putExtra("contentCategory", "tv")).setup().get();   // Dens Movies, in "premium"
        // The blocker is polled, null check first, because it can only be found once the live
        // player's layout is in place.
        waitFor(() -> a.findViewById(R.id.linearBlocker) != null && a.findViewById(R.id.linearBlocker).isShown());
        assertTrue(visibleTexts(a).contains("Berlangganan untuk menonton tayangan ini"));
        a.findViewById(R.id.blockerButton).performClick();
        // The live player builds its packages address on a different base than the detail player,
        // but still with the email and token.
        assertEquals("https://www.streaming-service.example/packages-mobile?uid=sari@example.com&tkn=" + user.getString("dens_token"),
                shadowOf(a).getNextStartedActivity().getStringExtra("policy"));
    }

    @Test
    public void theFullScreenPlayerBlocksAShippedUserWithoutFreeTimeAndSubscribeOpensTheAccount() throws Exception {
        signIn("sari@example.com", "sari2024");   // not a first login: no free time
        // The playlist's load count is taken before opening, so the test can show that the blocked
        // player never fetches the stream.
        long loads = received("/media/hls/vod_1002.m3u8");
        PlayerActivityVod p = org.robolectric.Robolectric.buildActivity(PlayerActivityVod.class, new Intent(app, PlayerActivityVod.class)
                .putExtra("tvurl", server.url() + "/media/hls/vod_1002.m3u8").putExtra("tagvod", "SINGLE")
                .putExtra("title", "The Last Signal").putExtra("drm", "0")).setup().get();   // as a playlist item passes its drm_right
        settle();
        assertTrue(p.findViewById(R.id.linearBlocker).isShown());
        assertEquals(loads, received("/media/hls/vod_1002.m3u8"));
        p.findViewById(R.id.blockerButton).performClick();
        assertEquals(AkunActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        // Up on the toolbar closes the player.
        upButton(p.findViewById(R.id.toolbar)).performClick();
        assertTrue(p.isFinishing());
    }
}
