/*
 * Exercises the genre view-all page from start to finish. The catalogue is padded with extra
 * Action titles before sign-in. The test then opens the video section of the Watch tab and the
 * Action row's view-all link. It checks that the grid loads a first page of ten, asks for page 2
 * once scrolled to the bottom and grows to thirteen, that its first tile opens the detail
 * fragment, and that after going back the search icon opens search.
 */
package tv.dens.mobileapp.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;
import tv.dens.mobileapp.ui.search.ActivitySearch;
import tv.dens.mobileapp.ui.viewall.FragmentViewallVOD;

public class ViewAllTest extends TvBase {

    @Test
    public void genreViewAllPagesOnScrollAndOpensDetail() {
        JsonArray movies = server.store().catalogue.getAsJsonArray("movies");
        JsonObject template = movies.get(0).getAsJsonObject();
        // Each copy keeps every field of the first movie, genre included, and only the id and
        // title change, from "991" to "999".
        for (int i = 1; i <= 9; i++) {   // 13 Action titles: a full page and a second one
            JsonObject m = template.deepCopy();
            m.addProperty("id", "99" + i);
            m.addProperty("title", "Action Extra " + i);
            movies.add(m);
        }
        signIn("budi@example.com", "rahasia123");
        tab(R.id.watch);
        main.findViewById(R.id.bottom_navigation_video).performClick();
        RecyclerView rowsOfGenres = rows(R.id.rvHomeVOD, 1);
        row(rowsOfGenres, "Action").findViewById(R.id.rlViewall).performClick();
        waitFor(() -> shown() instanceof FragmentViewallVOD);
        View page = shown().getView();
        assertEquals("Action", ((TextView) page.findViewById(R.id.txtGenre)).getText().toString());
        RecyclerView grid = rows(page, R.id.rvViewallVOD, 3);
        // The first page holds ten of the thirteen titles, so the count settles at 10 before any
        // scroll, and the request must name page 1.
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertTrue(asked("/api/content_genremovie", "page", "1"));

        // A scroll far past the end brings the last row into view so the next page is asked for;
        // the two idle seconds let that request run before the count is polled.
        grid.scrollBy(0, 10000);
        idleFor(2000);
        waitFor(() -> grid.getAdapter().getItemCount() == 13);
        assertTrue(asked("/api/content_genremovie", "page", "2"));

        grid.scrollToPosition(0);
        waitFor(() -> true);
        grid.getChildAt(0).findViewById(R.id.rlVod).performClick();
        waitFor(() -> fragment(FragmnetDetailNewVOD.class) != null);

        // Popping the detail fragment brings the view-all page back, and the view captured earlier
        // as page is used again to reach its search icon.
        main.getSupportFragmentManager().popBackStackImmediate();
        page.findViewById(R.id.img_search).performClick();
        waitFor(() -> shown() instanceof ActivitySearch);
    }
}
