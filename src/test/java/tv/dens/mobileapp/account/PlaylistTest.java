/*
 * Covers the signed-in user's playlists. The list shows each playlist with its type, and a touch
 * opens its items. An item's menu removes it on the server, and the items survive a recreated
 * screen. A video item starts the full-screen player on its HLS stream. A channel item hands over
 * to the live TV player in the main host. Playlist ids 11 and 12 and the item ids refer to the
 * server's shipped data.
 */
package tv.dens.mobileapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.account.myplaylists.PlaylistsActivity;
import tv.dens.mobileapp.ui.account.myplaylists.itemplaylist.ItemPlaylistActivity;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;

public class PlaylistTest extends AccountSteps {

    /** The items screen as a tap on the playlist's row opens it. */
    ItemPlaylistActivity items(int id, String title) {
        // Signs in here because the items screen is built directly, without passing through the
        // account screen.
        signedIn();
        Intent intent = new Intent(app, ItemPlaylistActivity.class).putExtra("idplaylist", id).putExtra("playlist_title", title);
        ItemPlaylistActivity items = Robolectric.buildActivity(ItemPlaylistActivity.class, intent).setup().get();
        // Returns only once the item list has been answered, so callers can use rows at once.
        answered();
        return items;
    }

    @Test
    public void playlistsShowTheirTypeAndItemsAndAnItemIsRemoved() {
        signedIn();
        AkunActivity akun = Robolectric.buildActivity(AkunActivity.class).setup().get();
        PlaylistsActivity playlists = open(akun, akun.findViewById(R.id.lnMyPlaylist), PlaylistsActivity.class);
        answered();
        assertTrue(visibleTexts(playlists).containsAll(List.of("Film Favorit", "Videos", "Channel Favorit", "Channel")));

        // Row 0 is the first playlist, whose items are checked next.
        touch(playlists.findViewById(R.id.playlistsRecycle), 0);
        ItemPlaylistActivity items = next(playlists, ItemPlaylistActivity.class);
        answered();
        assertTrue(visibleTexts(items).containsAll(List.of("Film Favorit", "Ocean Drift",
                "A crew of divers follows a lost current across the Banda Sea.")));
        RecyclerView list = items.findViewById(R.id.itemRecycle);
        ImageView image = list.getChildAt(0).findViewById(R.id.imagePlaylist);
        // The thumbnail arrives later than the list, so each check advances the looper 100 ms
        // until the image view has a drawable.
        waitFor(() -> {
            idleFor(100);
            return image.getDrawable() != null;
        });

        list.getChildAt(0).findViewById(R.id.detailPlaylistMenu).performClick();
        // The row's menu is a popup window read back from the application; its content view is a
        // ListView of the menu entries.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ListView entries = (ListView) menu.getContentView();
        assertEquals("Remove", entries.getAdapter().getItem(0).toString());
        // Clicks position 0, which is Remove, without passing a row view.
        entries.performItemClick(null, 0, 0);
        answered();
        assertEquals(1, sent("/api/removeplaylist"));
        assertFalse(visibleTexts(items).contains("Ocean Drift"));
        // Also checked in the server's store, so the removal is more than a change on screen.
        assertFalse(server.store().inPlaylist(email, "VOD", "1001"));
    }

    @Test
    public void itemsStayAfterTheScreenIsRecreated() {
        signedIn();
        ActivityController<ItemPlaylistActivity> screen = Robolectric.buildActivity(ItemPlaylistActivity.class,
                new Intent(app, ItemPlaylistActivity.class).putExtra("idplaylist", 12).putExtra("playlist_title", "Channel Favorit")).setup();
        answered();
        // Destroys and rebuilds the activity as a rotation would; the second wait covers any
        // request the rebuilt screen makes.
        screen.recreate();
        answered();
        // screen.get() returns the rebuilt instance, not the first one.
        assertTrue(visibleTexts(screen.get()).containsAll(List.of("Channel Favorit", "Dens One")));
    }

    @Test
    public void aVideoItemPlaysItsStreamFullScreen() {
        ItemPlaylistActivity items = items(11, "Film Favorit");
        ((RecyclerView) items.findViewById(R.id.itemRecycle)).getChildAt(0).performClick();
        // Waits for any request the click makes before looking for the started player.
        answered();
        Intent play = started(items);
        assertEquals(PlayerActivityVod.class.getName(), play.getComponent().getClassName());
        // The stream URL is built on the test server's own URL, so the later fetch can be seen
        // among that server's requests.
        assertEquals(server.url() + "/media/hls/vod_1001.m3u8", play.getStringExtra("tvurl"));
        assertEquals("Ocean Drift", play.getStringExtra("title"));
        PlayerActivityVod player = Robolectric.buildActivity(PlayerActivityVod.class, play).setup().get();
        PlayerView view = player.findViewById(R.id.exoplayer);
        waitFor(() -> view.getPlayer() != null);
        // Compares the media item the player was given with the tvurl extra, then waits until the
        // player has requested that playlist from the server.
        assertEquals(play.getStringExtra("tvurl"), view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        waitFor(() -> fetched("/media/hls/vod_1001.m3u8"));
    }

    @Test
    public void aChannelItemPlaysInTheLiveTvPlayer() {
        ItemPlaylistActivity items = items(12, "Channel Favorit");
        ((RecyclerView) items.findViewById(R.id.itemRecycle)).getChildAt(0).performClick();
        answered();
        Intent host = started(items);
        assertEquals(MainActivity.class.getName(), host.getComponent().getClassName());
        // The items screen finishes itself when it hands the channel to the main host.
        assertTrue(items.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, host).setup().get();
        // The live TV fragment is in the Container at once; its inner player fragment appears
        // later, hence the wait below.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof FragmentLiveTvPlayer);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.videoPlayerlocal) != null);
        Fragment player = main.getSupportFragmentManager().findFragmentById(R.id.videoPlayerlocal);
        // The player fragment gets the channel's HLS URL through its arguments, under source_url.
        assertEquals(server.url() + "/media/hls/live_101.m3u8", player.getArguments().getString("source_url"));
        waitFor(() -> fetched("/media/hls/live_101.m3u8"));
    }
}
