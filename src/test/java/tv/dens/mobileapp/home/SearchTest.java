/*
 * Exercises the search screen opened from the home's search icon: a typed keyword is sent to the
 * server, results fill a list, and a tapped result opens the video detail. Every test starts with
 * openSearch, which signs in, launches, dismisses popup ads on the watch tab and then taps the
 * icon. Both the search button and the keyboard's search action are checked, including the refusal
 * of a short keyword.
 */
package tv.dens.mobileapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;
import tv.dens.mobileapp.ui.search.ActivitySearch;

/** Job 6: search from the home's search icon. */
public class SearchTest extends HomeBase {

    void openSearch() throws Exception {
        signIn("sari@example.com", "sari2024");
        launch();
        tapTab(R.id.watch);
        // Ads shown on the watch tab cover the home; dismissing them first lets the search icon
        // tap reach the activity.
        for (android.app.Dialog d : dialogsWith(R.id.gambaradds)) d.dismiss();
        tap(home.findViewById(R.id.img_search));
        assertTrue(shown() instanceof ActivitySearch);
    }

    @Test
    public void aTitleFindsItsPosterAndATapOpensTheDetail() throws Exception {
        openSearch();
        ((EditText) home.findViewById(R.id.et_search)).setText("ocean");
        tap(home.findViewById(R.id.btnSearch));
        // The keyword goes out under the params key of the last searchVOD request, and the
        // server's catalogue is expected to yield exactly one match for it.
        assertEquals("ocean", lastTo("/api/searchVOD").get("params"));
        RecyclerView results = home.findViewById(R.id.rvSearch);
        assertEquals(1, results.getAdapter().getItemCount());
        View first = row(results, 0);
        assertEquals("Ocean Drift", ((TextView) first.findViewById(R.id.txtJudul)).getText().toString());
        // The poster loads asynchronously, so waitFor polls until the image view holds a drawable.
        waitFor(() -> ((ImageView) first.findViewById(R.id.imgSearch)).getDrawable() != null);

        int m = mark();
        // tapRow is used instead of tap because a result is picked through touch events dispatched
        // to the list, not through a click on the row view.
        tapRow(results, 0);
        assertNotNull(sentSince(m, "/index.php/v1090/as002_movieseries_v4/mobile_adr", "keyid", "1001"));
        assertNotNull(fragment(FragmnetDetailNewVOD.class));
        assertTrue(visibleTexts(home).contains("A crew of divers follows a lost current across the Banda Sea."));
    }

    @Test
    public void theKeyboardsSearchKeyAlsoSearchesAndShortWordsAreRefused() throws Exception {
        openSearch();
        EditText word = home.findViewById(R.id.et_search);
        // A three-letter keyword is refused: the field gets an error, the result panel stays
        // hidden, and no searchVOD request with app_type 30 is sent after the mark.
        word.setText("sig");
        int m = mark();
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("Please enter keyword", word.getError().toString());
        assertEquals(View.GONE, home.findViewById(R.id.lnSearch).getVisibility());
        assertNull(sentSince(m, "/api/searchVOD", "app_type", "30"));

        // A six-letter keyword passes the same editor action, and its result title becomes
        // visible.
        word.setText("signal");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(visibleTexts(home).contains("The Last Signal"));
    }
}
