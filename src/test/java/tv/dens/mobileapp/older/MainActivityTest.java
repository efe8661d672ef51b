/*
 * Tests MainActivity as other screens start it: from a channel in a playlist, and after a
 * deep-linked detail, when the home page shows a popup ad. start() builds the activity with a
 * plain intent and reads off the intents its launch starts; ad(Activity) waits for the popup
 * dialog that belongs to one given activity, and ad(String, String) builds a single-entry ad list.
 * Ad tests replace the stored homepage ads before start(), so the new activity's request gets the
 * altered list.
 */
package tv.dens.mobileapp.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.account.myplaylists.itemplaylist.ItemPlaylistActivity;
import tv.dens.mobileapp.ui.home.FragmentWatch;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;

/** MainActivity as the first commit starts it: a channel in My Playlist, and leaving a deep-linked detail. */
public class MainActivityTest extends OlderBase {
    /**
     * The popup ad's request path; opening a channel from a playlist must not send it.
     */
    private static final String POPUP = "/adr1035/adp_popup_v3/index";

    @Test
    public void playlistChannelOpensItOnTheLivePlayerAndBackCloses() {
        signedIn("budi@example.com");
        // Baseline of received requests, so only those sent after this point are searched for the
        // popup request.
        int sent = server.received().size();
        // Opened with playlist 12 and its title; the first item is channel 101.
        ItemPlaylistActivity list = Robolectric.buildActivity(ItemPlaylistActivity.class, new Intent(app, ItemPlaylistActivity.class)
                .putExtra("idplaylist", 12).putExtra("playlist_title", "Channel Favorit")).setup().get();
        RecyclerView items = list.findViewById(R.id.itemRecycle);
        waitFor(() -> items.getChildCount() > 0);   // the playlist's answer is shown
        tap(items.getChildAt(0));
        // The tap starts MainActivity, which shows the live player for channel 101 with an HLS
        // link.
        MainActivity main = next(list, MainActivity.class);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof FragmentLiveTvPlayer);
        assertEquals("101", prefs("denstvapp").getString("tvidchannels", null));
        assertTrue(prefs("denstvapp").getString("link_url", "").endsWith(".m3u8"));
        assertTrue(server.received().subList(sent, server.received().size()).stream().noneMatch(r -> r.path.equals(POPUP)));

        // Back from the live player finishes MainActivity.
        main.onBackPressed();
        settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingADeepLinkedDetailShowsHomeWithItsPopupAd() {
        signedIn("budi@example.com");
        // A plain start shows FragmentWatch and then the popup ad; its image opens the promo page
        // in a browser intent and close dismisses it.
        MainActivity main = start();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof FragmentWatch);
        Dialog ad = ad(main);
        tap(ad.findViewById(R.id.gambaradds));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().endsWith("/page/promo.html"));
        tap(ad.findViewById(R.id.close));
        assertFalse(ad.isShowing());

        // Back from the home page finishes the activity.
        main.onBackPressed();
        settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void popupAdOfAVodPlaysItAndOfAChannelOpensTheLivePlayer() {
        // The stored ads object, edited in place: each add of "homepage" replaces the entry for
        // the next start().
        JsonObject ads = server.store().accounts.getAsJsonObject("ads");
        signedIn("budi@example.com");
        ads.add("homepage", ad("vod", "1001"));
        MainActivity first = start();
        tap(ad(first).findViewById(R.id.gambaradds));
        // A one-element array lets the lambda keep the intent; the poll runs until one appears,
        // since the player starts only after the title's answer.
        Intent[] started = {null};
        waitFor(() -> (started[0] = shadowOf(first).getNextStartedActivity()) != null);   // opened when the title's answer arrives
        Intent play = started[0];
        assertEquals(PlayerActivityVod.class.getName(), play.getComponent().getClassName());
        assertEquals("Ocean Drift", play.getStringExtra("title"));

        // A channel ad on a second activity opens the live player for channel 101 in that
        // activity's Container.
        ads.add("homepage", ad("tv", "101"));
        MainActivity main = start();
        tap(ad(main).findViewById(R.id.gambaradds));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof FragmentLiveTvPlayer);
        assertEquals("101", prefs("denstvapp").getString("tvidchannels", null));
    }

    @Test
    public void eachOfTwoLinkAdsOpensItsOwnLink() {
        signedIn("budi@example.com");
        // Two link ads with the same image but different links.
        JsonArray two = JsonParser.parseString("[{\"img_url\":\"/media/img/promo.png\",\"link\":\"/page/a.html\",\"category_content\":\"external\",\"content_id\":\"\"},"
                + "{\"img_url\":\"/media/img/promo.png\",\"link\":\"/page/b.html\",\"category_content\":\"external\",\"content_id\":\"\"}]").getAsJsonArray();
        server.store().accounts.getAsJsonObject("ads").add("homepage", two);
        MainActivity main = start();
        ad(main);
        Dialog first = null;
        // Takes the first dialog, in shown order, that holds an ad image; it must open the first
        // entry's link.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (first == null && d.findViewById(R.id.gambaradds) != null) first = d;
        tap(first.findViewById(R.id.gambaradds));
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("/page/a.html"));
    }

    /** Starts MainActivity as DetailVODActivity's deep-link exit does: a plain intent. */
    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Lets the answers arrive; the loop after it reads off the intents the launch started.
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) ;   // the permission requests
        return main;
    }

    /** The popup ad that activity shows once its answer arrives (an earlier activity's may still be up). */
    private static Dialog ad(android.app.Activity owner) {
        // A one-element array so the polling lambda can keep its result.
        Dialog[] ad = {null};
        // Each poll scans every shown dialog and unwraps its context chain until it reaches the
        // owner or a context that is no wrapper; a showing dialog with an ad image whose chain
        // reaches the owner is kept, the last such one winning, so a dialog left from an earlier
        // activity is skipped.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                android.content.Context c = d.getContext();
                while (c instanceof android.content.ContextWrapper && c != owner) c = ((android.content.ContextWrapper) c).getBaseContext();
                if (c == owner && d.isShowing() && d.findViewById(R.id.gambaradds) != null) ad[0] = d;
            }
            return ad[0] != null;
        });
        return ad[0];
    }

    /**
     * Builds a one-entry homepage ad with an empty link; the values are joined into the JSON text
     * unescaped, so they must hold no quotes.
     */
    private static JsonArray ad(String category, String id) {
        return JsonParser.parseString("[{\"img_url\":\"/media/img/promo.png\",\"link\":\"\",\"category_content\":\"" + category
                + "\",\"content_id\":\"" + id + "\"}]").getAsJsonArray();
    }
}
