/*
 * Covers the arena screen's parts one test each: the banner pager, the channel row, the moments
 * sheet, a series moment and the article rows. Every test starts from openArena, which signs in,
 * launches and taps "View all" so FragmentDensplay is showing. Started activities are read with
 * shadowOf(home).getNextStartedActivity(), which hands each started intent out once, so every
 * check reads the intent that its own tap produced. Playlist checks go to the stub server's stored
 * user data.
 */
package tv.dens.mobileapp.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.densplay.FragmentDensplay;
import tv.dens.mobileapp.ui.densplay.detailartikel.DetailArtikelActivity;
import tv.dens.mobileapp.ui.home.FragmentWatch;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;

/** The arena (FragmentDensplay), opened from the home page's "Sport Arena · View all". */
public class ArenaTest extends OlderBase {

    /**
     * Runs ahead of every test; the assertion stops a test early if "View all" leads anywhere but
     * the arena.
     */
    @Before
    public void openArena() {
        signedIn("budi@example.com");
        launch();
        tap(home.findViewById(R.id.rlViewallsportarena));
        assertTrue(shown() instanceof FragmentDensplay);
    }

    /**
     * The pager shows two banners once their answer is in; banner 1 starts nothing, banner 0 opens
     * article 701 with the "dpl" source marker.
     */
    @Test
    public void bannerOpensItsArticleAndAnInertOneNothing() {
        ViewPager pager = home.findViewById(R.id.rvEsportarena);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);   // the banners' answer is shown
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(1).findViewById(R.id.item_movie_image).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        pager.getChildAt(0).findViewById(R.id.item_movie_image).performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailArtikelActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("701", article.getStringExtra("idartikel"));
        assertEquals("dpl", article.getStringExtra("ID"));
    }

    /**
     * Tapping the first channel logo opens the live player, records the arena as the place to
     * return to, and stores an HLS link.
     */
    @Test
    public void channelLogoPlaysInTheLivePlayer() {
        tapRow(home.findViewById(R.id.rvEsportarenachannel), 0);
        assertTrue(shown() instanceof FragmentLiveTvPlayer);
        assertEquals("fragmentdensplay", prefs("denstvapp").getString("pindah", null));
        assertTrue(prefs("denstvapp").getString("link_url", "").endsWith(".m3u8"));

        // the player gets the channel's name and logo: favouriting it there stores them
        for (com.google.gson.JsonElement p : server.store().user("budi@example.com").getAsJsonArray("playlists")) {
            // Every playlist of the user is emptied first, so the checks after the add see only
            // what this add stores.
            p.getAsJsonObject().add("items", new com.google.gson.JsonArray());
        }
        tap(home.findViewById(R.id.linearAddFavorite));
        waitFor(() -> "success added".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));   // the answer is shown
        // The stored entry has the channel's title, which proves the arena passed the name on to
        // the player.
        assertTrue(server.store().inPlaylist("budi@example.com", "CHN", "101"));
        assertTrue(server.store().user("budi@example.com").toString().contains("\"item_title\":\"Dens One\""));
    }

    /**
     * The first moment's sheet: the trailer button shares, the favourite buttons swap as each
     * answer arrives, and play starts the VOD player.
     */
    @Test
    public void momentSheetSharesFavouritesAndPlays() {
        tapRow(home.findViewById(R.id.rvMoments), 0);
        View sheet = sheet();
        assertEquals("Night Market", ((TextView) sheet.findViewById(R.id.txtJudul)).getText().toString());
        tap(sheet.findViewById(R.id.linearTriler));
        // The share starts a chooser; the text sits in the chooser's inner intent.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey Im watching Night Market http://www.tvapp.example/movie/1004/"));

        tap(sheet.findViewById(R.id.linearAddFavorite));
        waitFor(() -> sheet.findViewById(R.id.linearRemoveFavorite).isShown());   // switched when the answer arrives
        assertTrue(server.store().inPlaylist("budi@example.com", "VOD", "1004"));
        tap(sheet.findViewById(R.id.linearRemoveFavorite));
        waitFor(() -> sheet.findViewById(R.id.linearAddFavorite).isShown());
        assertFalse(server.store().inPlaylist("budi@example.com", "VOD", "1004"));

        tap(sheet.findViewById(R.id.PlayButtonIcon));
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivityVod.class.getName(), play.getComponent().getClassName());
        assertEquals("Night Market", play.getStringExtra("title"));
        assertTrue(play.getStringExtra("tvurl").contains("/media/hls/"));
        // The drm extra is "0" for this paid title and unpaid user.
        assertEquals("0", play.getStringExtra("drm"));   // a paid title, an unpaid user: the player's entitlement check applies
    }

    @Test
    public void aSeriesMomentPlaysItsEpisodes() {
        // Series 2001 is appended to the moments list; leaving and reopening the arena fetches the
        // list again, so the new moment sits at index 2.
        server.store().catalogue.getAsJsonArray("moments").add("2001");
        home.onBackPressed();
        settle();
        tap(home.findViewById(R.id.rlViewallsportarena));
        tapRow(home.findViewById(R.id.rvMoments), 2);
        tap(sheet().findViewById(R.id.PlayButtonIcon));
        PlayerActivityVod player = next(home, PlayerActivityVod.class);
        settle();
        // The player asks for the series by its key id and lists four episodes.
        assertEquals("2001", lastTo("/index.php/v1090/as002_movieseries_v4/mobile_adr").get("keyid"));
        assertEquals(4, ((RecyclerView) player.findViewById(R.id.rvSeriesplayer)).getAdapter().getItemCount());
    }

    @Test
    public void articleRowsTileSheetReadMoreAndBack() {
        // The two article categories show; "Internal" must not be listed.
        waitFor(() -> visibleTexts(home).containsAll(java.util.Arrays.asList("Tournaments", "Guides")));
        assertFalse(visibleTexts(home).contains("Internal"));
        RecyclerView rows = home.findViewById(R.id.rvKategory);
        // The first tile of the first category row opens a sheet whose button reads "Read More"
        // and opens article 701 rather than a player.
        tapRow(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.rvVOD), 0);
        View sheet = sheet();
        assertEquals("Arena Finals Recap", ((TextView) sheet.findViewById(R.id.txtJudul)).getText().toString());
        assertEquals("Read More", ((TextView) sheet.findViewById(R.id.btn)).getText().toString());
        tap(sheet.findViewById(R.id.PlayButtonIcon));
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailArtikelActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("701", article.getStringExtra("idartikel"));
        assertEquals("dpl", article.getStringExtra("ID"));

        // Up from the arena's toolbar returns to FragmentWatch.
        up(home.findViewById(R.id.toolbar));
        assertTrue(shown() instanceof FragmentWatch);
    }
}
