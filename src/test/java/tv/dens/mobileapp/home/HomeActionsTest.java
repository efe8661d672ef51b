/*
 * Drives the signed-in home through three user actions on top of HomeBase: toggling a tile's
 * collection button, reacting to popup ads, and opening the account or sign-in screen from the
 * profile icon. Each test first signs in or enters as a guest, and only then launches, because
 * launch runs the splash screen against the server's current settings and the stored login. Every
 * tap goes through HomeBase.tap, which clicks and then settles until no server answer is pending.
 * That way the assertions right after a tap already see the reply applied. Popup ads appear on the
 * watch tab and are dismissed before tiles are touched.
 */
package tv.dens.mobileapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.List;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;

/** Jobs 3-5: the collection on a home tile, the popup ads, the profile icon. */
public class HomeActionsTest extends HomeBase {

    /**
     * Launches a fresh host and then taps the watch tab, which is where the tiles and the popup
     * ads below live.
     */
    void openWatchTab() {
        launch();
        tapTab(R.id.watch);
    }

    /**
     * Dismisses each showing dialog that holds the ad image view, so later taps reach the home
     * behind them; with no ads showing the loop does nothing.
     */
    void closePopups() {
        for (Dialog d : dialogsWith(R.id.gambaradds)) d.dismiss();
    }

    @Test
    public void aTilesButtonAddsToAndRemovesFromTheCollection() throws Exception {
        signIn("sari@example.com", "sari2024");
        openWatchTab();
        closePopups();
        tap(row(R.id.rv_densorigin, 0).findViewById(R.id.btn_koleksiku));
        // lastTo scans received requests from the newest backward, so this reads the add request
        // just made even if earlier requests went to the same path.
        assertEquals("2001", lastTo("/api/addplaylist").get("item_source_id"));
        assertEquals("success added", toast());
        assertTrue(server.store().inPlaylist("sari@example.com", "VOD", "2001"));
        // The row is fetched again after the tap; row re-measures and lays out the list and takes
        // the holder at position 0, so the visibility read reflects the state after the answer was
        // settled.
        View tile = row(R.id.rv_densorigin, 0);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.btn_koleksikuremove).getVisibility());
        assertEquals(View.GONE, tile.findViewById(R.id.btn_koleksiku).getVisibility());

        // Tapping remove on the same tile reverses the add: the toast, the server's store and the
        // add button's visibility must all flip back.
        tap(tile.findViewById(R.id.btn_koleksikuremove));
        assertEquals("success remove", toast());
        assertFalse(server.store().inPlaylist("sari@example.com", "VOD", "2001"));
        tile = row(R.id.rv_densorigin, 0);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.btn_koleksiku).getVisibility());
    }

    @Test
    public void aVideoTileShowsWhetherItIsInTheCollection() throws Exception {
        signIn("sari@example.com", "sari2024");
        openWatchTab();
        closePopups();
        tap(home.findViewById(R.id.bottom_navigation_video));
        tap(row(R.id.rv_Video, 0).findViewById(R.id.btn_koleksiku));
        assertTrue(server.store().inPlaylist("sari@example.com", "VOD", "1003"));
        assertEquals(View.VISIBLE, row(R.id.rv_Video, 0).findViewById(R.id.btn_koleksikuremove).getVisibility());

        tapTab(R.id.tv);
        tapTab(R.id.watch);   // a new home, loaded again from the server
        closePopups();
        tap(home.findViewById(R.id.bottom_navigation_video));
        // Row 0 must show remove and hide add, while row 1, never added, keeps its add button
        // visible; together they show the state is kept per item, not as one flag for the list.
        View tile = row(R.id.rv_Video, 0);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.btn_koleksikuremove).getVisibility());
        assertEquals(View.GONE, tile.findViewById(R.id.btn_koleksiku).getVisibility());
        assertEquals(View.VISIBLE, row(R.id.rv_Video, 1).findViewById(R.id.btn_koleksiku).getVisibility());
    }

    @Test
    public void aGuestIsAskedToSignInBeforeAddingABanner() throws Exception {
        signInGuest();
        openWatchTab();
        closePopups();
        tap(home.findViewById(R.id.bottom_navigation_xplor));
        // mark records how many requests the server has received, so the loop below checks only
        // requests sent after this point.
        int m = mark();
        tap(home.findViewById(R.id.rvBanner).findViewById(R.id.linearAddFavorite));
        assertEquals("Please login", toast());
        // No request since the mark may have a path containing playlist; the guest's tap must end
        // in the app with the sign-in toast alone.
        for (int i = m; i < server.received().size(); i++) assertFalse(server.received().get(i).path.contains("playlist"));
    }

    @Test
    public void popupAdsShowAndEachKindActs() throws Exception {
        // Replaces the homepage ad list before launch with three ads, one per kind: an external
        // link, a video and a channel. The assertions below index the shown dialogs in this same
        // order.
        server.store().accounts.getAsJsonObject("ads").add("homepage", JsonParser.parseString("["
                + "{'img_url':'/media/img/ad_a.png','link':'/page/promo.html','category_content':'external','content_id':''},"
                + "{'img_url':'/media/img/ad_b.png','link':'','category_content':'vod','content_id':'1001'},"
                + "{'img_url':'/media/img/ad_c.png','link':'','category_content':'tv','content_id':'101'}]"));
        signIn("sari@example.com", "sari2024");
        openWatchTab();
        List<Dialog> ads = dialogsWith(R.id.gambaradds);
        assertEquals(3, ads.size());
        // Each ad image loads asynchronously; waitFor polls until every ad's image view holds a
        // drawable before any ad is tapped.
        for (Dialog ad : ads) waitFor(() -> ((ImageView) ad.findViewById(R.id.gambaradds)).getDrawable() != null);

        tap(ads.get(0).findViewById(R.id.gambaradds));
        // An external ad starts a view intent whose data is the server URL joined with the ad's
        // relative link; its dialog stays open until its close button is tapped.
        Intent link = started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.url() + "/page/promo.html", link.getDataString());
        tap(ads.get(0).findViewById(R.id.close));
        assertFalse(ads.get(0).isShowing());

        // A video ad closes its own dialog and opens the detail fragment, with the content id
        // stored under Id in the DataDetalVOD preferences.
        tap(ads.get(1).findViewById(R.id.gambaradds));
        assertFalse(ads.get(1).isShowing());
        assertNotNull(fragment(FragmnetDetailNewVOD.class));
        assertEquals("1001", prefs("DataDetalVOD").getString("Id", ""));

        // A channel ad replaces the shown fragment with the live player and stores the channel id
        // under tvidchannels.
        tap(ads.get(2).findViewById(R.id.gambaradds));
        assertTrue(shown() instanceof FragmentLiveTvPlayer);
        assertEquals("101", prefs("denstvapp").getString("tvidchannels", ""));
    }

    @Test
    public void profileOpensTheAccountWhenSignedInElseTheSignIn() throws Exception {
        signIn("sari@example.com", "sari2024");
        openWatchTab();
        tap(home.findViewById(R.id.img_profil));
        assertEquals(AkunActivity.class.getName(), started().getComponent().getClassName());

        // Clearing the session's login flag is what makes the profile icon pick the sign-in
        // screen: signInGuest rewrites LoginData but never touches the session flag set by signIn
        // above.
        new tv.dens.mobileapp.tool.SessionManager(app).setLogin(false);
        signInGuest();
        openWatchTab();
        tap(home.findViewById(R.id.img_profil));
        assertEquals(SigninActivity.class.getName(), started().getComponent().getClassName());
    }
}
