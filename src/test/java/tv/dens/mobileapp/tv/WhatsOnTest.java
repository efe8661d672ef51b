/*
 * Tests the What's On tab, which has a row of five category pills, a header for the current item
 * and a content grid. The pick helper switches to a pill and waits for that category's own
 * request, then checks the grid size. The tests use it for live, movie, article and promo headers,
 * for favourites as a signed-in user and as a guest, and for category ids that share digits, which
 * must still be requested separately.
 */
package tv.dens.mobileapp.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.densplay.detailartikel.DetailArtikelActivity;
import tv.dens.mobileapp.ui.detailvodnew.FragmentDetailNewVODPlayer;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;
import tv.dens.mobileapp.ui.player.tv.ExoPlayerFragment;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;
import tv.dens.mobileapp.ui.viewall.whatsOn.FragmentWhatsOn;

public class WhatsOnTest extends TvBase {

    /** Opens What's On and picks the category pill at that position; its grid shows n items. */
    RecyclerView pick(int pill, String category, int n) {
        // The tab is tapped only when What's On is not already shown, so later picks in one test
        // stay on the open page.
        if (!(shown() instanceof FragmentWhatsOn)) tab(R.id.whatson);
        RecyclerView pills = rows(R.id.rvCategory, 5);
        waitFor(TvBase::loaded);
        pills.getChildAt(pill).findViewById(R.id.txtCategory).performClick();
        // The request must carry this pill's CATEGORY_WHATSON_ID; for example pick(1, "6", 2)
        // waits for category 6 before expecting two items, so an answer for another category
        // cannot pass.
        waitFor(() -> loaded() && asked("/api/whatsoncontent", "CATEGORY_WHATSON_ID", category));   // not just the cleared grid
        // The exact adapter count is asserted before the grid is returned, so a wrong category
        // fails here rather than in the caller.
        assertEquals(n, ((RecyclerView) main.findViewById(R.id.rvWhatsonContents)).getAdapter().getItemCount());
        return rows(R.id.rvWhatsonContents, n);
    }

    @Test
    public void liveHeaderOpensTheLivePlayer() {
        signIn("budi@example.com", "rahasia123");
        tab(R.id.whatson);
        RecyclerView pills = rows(R.id.rvCategory, 5);
        List<String> names = Arrays.asList("Live TV", "Movies", "Esports", "Lifestyle", "Promo");
        // The pills are read in laid-out order, so the position given to pick matches this list: 1
        // Movies, 2 Esports, 3 Lifestyle, 4 Promo.
        for (int i = 0; i < 5; i++) assertEquals(names.get(i), ((TextView) pills.getChildAt(i).findViewById(R.id.txtCategory)).getText().toString());
        // Before any pill is tapped the grid shows the Live TV category, which holds two items.
        assertEquals(2, rows(R.id.rvWhatsonContents, 2).getAdapter().getItemCount());
        assertTrue(shown(main, R.id.linearButtons));
        assertTrue(shown(main, R.id.linearRemoveFavorite));

        main.findViewById(R.id.linearInfo).performClick();
        // Info on the live header opens the live player, whose player fragment gets channel 101's
        // stream; 101 is also stored as the channel in the denstvapp preferences.
        waitFor(() -> shown() instanceof FragmentLiveTvPlayer && fragment(ExoPlayerFragment.class) != null);
        assertTrue(fragment(ExoPlayerFragment.class).getArguments().getString("source_url").endsWith("live_101.m3u8"));
        assertEquals("101", prefs("denstvapp").getString("tvidchannels", ""));
        assertTrue(shown(main, R.id.linearRemoveFavorite));
    }

    @Test
    public void movieHeaderInfoWatchAndFavourite() {
        signIn("budi@example.com", "rahasia123");
        // Pill 1 is Movies, category 6; its header item is 2001, which starts outside the
        // playlist, so Add is the button shown.
        pick(1, "6", 2);
        assertTrue(shown(main, R.id.linearAddFavorite));
        main.findViewById(R.id.linearAddFavorite).performClick();
        // Each click answers with a toast, and the server's VOD playlist for the user is checked
        // after it.
        waitFor(() -> toast().equals("success added"));
        assertTrue(server.store().inPlaylist("budi@example.com", "VOD", "2001"));
        main.findViewById(R.id.linearRemoveFavorite).performClick();
        waitFor(() -> toast().equals("success remove"));
        assertFalse(server.store().inPlaylist("budi@example.com", "VOD", "2001"));

        main.findViewById(R.id.linearInfo).performClick();
        waitFor(() -> fragment(FragmnetDetailNewVOD.class) != null);
        // The detail page reads its item from the DataDetalVOD preferences, so the stored Id shows
        // which title Info opened.
        assertEquals("2001", app.getSharedPreferences("DataDetalVOD", 0).getString("Id", ""));
        main.getSupportFragmentManager().popBackStackImmediate();
        main.findViewById(R.id.btnWatch).performClick();
        waitFor(() -> fragment(FragmentDetailNewVODPlayer.class) != null);
        assertEquals("City Lights", app.getSharedPreferences("DataDetalVOD", 0).getString("judul", ""));
    }

    @Test
    public void aCategoryWhoseIdIsInsideAnOpenedOnesIsAskedForItsOwn() {
        // Lifestyle as id 3 and Promo as id 13: 13 opened first must not answer for 3
        for (String list : new String[] {"whatsoncats", "whatson"})
            for (com.google.gson.JsonElement e : server.store().catalogue.getAsJsonArray(list)) {
                // In whatsoncats a category's id is under "id", while in whatson items it is under
                // "cat", so both lists are remapped the same way: 9 becomes 3 and 10 becomes 13.
                String k = list.equals("whatson") ? "cat" : "id", id = e.getAsJsonObject().get(k).getAsString();
                if (id.equals("9") || id.equals("10")) e.getAsJsonObject().addProperty(k, id.equals("9") ? "3" : "13");
            }
        guest();
        // Promo, now 13, is opened first with one item; Lifestyle, now 3, must then send its own
        // request and come back empty.
        pick(4, "13", 1);
        pick(3, "3", 0);
    }

    @Test
    public void articlesOpenTheReaderAndPromosTheSheet() {
        guest();
        tab(R.id.whatson);
        rows(R.id.rvWhatsonContents, 2);
        // As a guest, the favourite button only raises a login toast.
        main.findViewById(R.id.linearAddFavorite).performClick();
        assertEquals("please login", toast());
        // Esports, category 8, holds articles, so the header shows no buttons and its image starts
        // the reader with article 701 and source "dpl".
        RecyclerView grid = pick(2, "8", 1);
        assertFalse(shown(main, R.id.linearButtons));
        main.findViewById(R.id.imgWhatson).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailArtikelActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("701", article.getStringExtra("idartikel"));
        assertEquals("dpl", article.getStringExtra("ID"));
        tap(grid, grid.getChildAt(0));
        assertEquals("702", shadowOf(main).getNextStartedActivity().getStringExtra("idartikel"));

        // Lifestyle, category 9, has an empty grid, and its header article is opened with source
        // "dls".
        pick(3, "9", 0);
        main.findViewById(R.id.imgWhatson).performClick();
        assertEquals("dls", shadowOf(main).getNextStartedActivity().getStringExtra("ID"));

        // Promo, category 10, opens a bottom sheet instead of an activity; the header and the grid
        // tile each open one titled by their own item.
        grid = pick(4, "10", 1);
        main.findViewById(R.id.imgWhatson).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Dens Premium", ((TextView) sheet.findViewById(R.id.txtJudul)).getText().toString());
        sheet.findViewById(R.id.imgClose).performClick();
        assertFalse(sheet.isShowing());
        tap(grid, grid.getChildAt(0));
        assertEquals("Invite a friend", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtJudul)).getText().toString());
    }
}
