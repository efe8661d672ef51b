/*
 * Drives three home-page sections end to end against the stub server. Each test signs a user in,
 * launches through the splash screen to MainActivityNew, taps a "View all" link, and then checks
 * which fragment fills fragment_container. Assertions look at the screen (visible texts, adapter
 * counts, started intents, stored preferences) and at what the app sent, through lastTo or
 * server.received(). Every check that depends on a server answer first waits with waitFor, tapRow
 * or settle, because lists and pagers fill only after the answers arrive and the main looper runs.
 */
package tv.dens.mobileapp.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;

import org.junit.Test;

import java.util.Arrays;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.densplay.detailartikel.DetailArtikelActivity;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;
import tv.dens.mobileapp.ui.foodsm.FragmentLifestyle;
import tv.dens.mobileapp.ui.home.FragmentWatch;
import tv.dens.mobileapp.ui.home.movipopuler.FragmentViewAll;
import tv.dens.mobileapp.ui.shortmovie.FragmentShortMovie;
import tv.dens.mobileapp.ui.tv.FragmentTV;

/** Lifestyle, short movies and popular "view all", each opened from the home page's "View all". */
public class SectionsTest extends OlderBase {

    @Test
    public void lifestyleBannerCategoryTileReadMoreAndChannel() {
        signedIn("budi@example.com");
        launch();
        tap(home.findViewById(R.id.rlViewalllifestyle));
        assertTrue(shown() instanceof FragmentLifestyle);
        ViewPager banner = home.findViewById(R.id.rvBannerifestyle);
        waitFor(() -> visibleTexts(home).contains("Food") && banner.getChildCount() > 0);   // categories and banners shown
        // Exactly one banner page is expected; the wait above only proves that the pager has laid
        // out at least one child.
        assertEquals(1, banner.getAdapter().getCount());
        // The category request carries content_type "dls". The same value comes back below as the
        // article intent's "ID" extra.
        assertEquals("dls", lastTo("/api/listcategoriartikel").get("content_type"));

        RecyclerView rows = home.findViewById(R.id.rvCategoryLifestyle);
        // Row 0 of the category list holds its own horizontal list (rvVOD). Tapping its first tile
        // opens a bottom sheet in the same activity, not a new screen, so sheet() reads it from
        // the latest dialog.
        tapRow(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.rvVOD), 0);
        View sheet = sheet();
        assertEquals("Sambal Three Ways", ((TextView) sheet.findViewById(R.id.txtJudul)).getText().toString());
        tap(sheet.findViewById(R.id.PlayButtonIcon));
        // getNextStartedActivity takes the intent that the play icon started off the shadow's
        // queue, so it can be read only once.
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailArtikelActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("703", article.getStringExtra("idartikel"));
        assertEquals("dls", article.getStringExtra("ID"));

        // Tapping the first channel swaps the container to FragmentTV, and at the same time the
        // app writes "fragmentfoodsm" under "pindah" in "denstvapp".
        tapRow(home.findViewById(R.id.rvChannelLifestyle), 0);
        assertTrue(shown() instanceof FragmentTV);
        assertEquals("fragmentfoodsm", prefs("denstvapp").getString("pindah", null));
    }

    @Test
    public void shortMoviesKeywordRowsAndAPosterOpensTheDetail() {
        signedIn("budi@example.com");
        launch();
        tap(home.findViewById(R.id.rlViewallsportmania));
        assertTrue(shown() instanceof FragmentShortMovie);
        ViewPager banner = home.findViewById(R.id.rvBannerShortMovie);
        waitFor(() -> visibleTexts(home).containsAll(Arrays.asList("Quick Laughs", "Short Docs")) && banner.getChildCount() > 0);
        assertEquals(1, banner.getAdapter().getCount());

        RecyclerView rows = home.findViewById(R.id.rvShortMovie);
        // A tile in the first keyword row opens the detail in the same container, not in a new
        // activity.
        tapRow(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.rvVOD), 0);
        assertTrue(shown() instanceof FragmnetDetailNewVOD);
        // The detail asks the movie-series endpoint with getby "5" and keyid "1003". endsWith
        // matches whatever prefix the request path carries.
        assertTrue(server.received().stream().anyMatch(r -> r.path.endsWith("/as002_movieseries_v4/mobile_adr")
                && "5".equals(r.get("getby")) && "1003".equals(r.get("keyid"))));
        // The synopsis appearing shows that the detail answer was parsed and bound, not just that
        // the fragment was attached.
        waitFor(() -> visibleTexts(home).contains("Two neighbouring cafes fight over one street and one recipe."));
    }

    @Test
    public void popularGridLoadsMorePagesAtTheEnd() {
        JsonArray popular = server.store().catalogue.getAsJsonArray("popular"), many = new JsonArray();
        // The first page holds 20 entries. The second page holds the remaining 10, so the total
        // becomes 30.
        for (int i = 0; i < 5; i++) many.addAll(popular);   // 30 entries: two pages of 20
        server.store().catalogue.add("popular", many);
        signedIn("budi@example.com");
        launch();
        tap(home.findViewById(R.id.rlViewallpopular));
        assertTrue(shown() instanceof FragmentViewAll);
        RecyclerView grid = home.findViewById(R.id.rvViewall);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        assertEquals(20, grid.getAdapter().getItemCount());

        // Scrolling to position 19, the last row of the first page, is what makes the grid ask for
        // page 2. idleFor(2000) then advances the clock so that scheduled work can run before the
        // wait.
        grid.scrollToPosition(19);
        settle();
        idleFor(2000);
        waitFor(() -> grid.getAdapter().getItemCount() > 20);   // the second page is shown
        assertEquals("2", lastTo("/api/popularmovies").get("page"));
        assertEquals(30, grid.getAdapter().getItemCount());

        // up() taps the toolbar's ImageButton. Back on the home page, the container holds
        // FragmentWatch again.
        up(home.findViewById(R.id.toolbar));
        assertTrue(shown() instanceof FragmentWatch);
    }
}
