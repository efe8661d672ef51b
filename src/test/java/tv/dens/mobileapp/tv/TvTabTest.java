/*
 * Checks the TV tab's category strip and channel list, an empty category answer, the profile icon
 * and the back key, starting from TvBase's sign-in or guest entry. `rows` waits until a list shows
 * enough rows before its children are read, and `asked` confirms that a category tap reached
 * /api/livetv with the expected category id.
 */
package tv.dens.mobileapp.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;

import java.util.Arrays;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.homenew.FragmentDensOriginal;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.tv.FragmentTV;

public class TvTabTest extends TvBase {

    @Test
    public void tvTabShowsTheChosenCategorysChannels() {
        signIn("budi@example.com", "rahasia123");
        tab(R.id.tv);
        assertTrue(shown() instanceof FragmentTV);
        RecyclerView cats = rows(R.id.rvCategory, 4);
        // The four categories come in the order the stub serves them.
        assertEquals(Arrays.asList("Local", "Premium", "International", "FAST"), Arrays.asList(
                title(cats, 0), title(cats, 1), title(cats, 2), title(cats, 3)));
        // The first category is selected without a tap, and its two channels fill the list.
        assertTrue(cats.getChildAt(0).findViewById(R.id.txt_cat).isSelected());
        assertEquals(2, rows(R.id.rvChannels, 2).getAdapter().getItemCount());

        // The fourth category has id "13" and one channel.
        cats.getChildAt(3).findViewById(R.id.txt_cat).performClick();
        waitFor(() -> asked("/api/livetv", "id_category", "13"));
        // The list is fetched again so the selection check reads the rows as they stand after the
        // tap.
        cats = rows(R.id.rvCategory, 4);
        assertTrue(cats.getChildAt(3).findViewById(R.id.txt_cat).isSelected());
        assertEquals(1, rows(R.id.rvChannels, 1).getAdapter().getItemCount());

        cats.getChildAt(2).findViewById(R.id.txt_cat).performClick();
        waitFor(() -> asked("/api/livetv", "id_category", "3"));
        rows(R.id.rvChannels, 1).getChildAt(0).findViewById(R.id.imgChannels).performClick();
        // Tapping a logo stores that channel's name in the app's preferences.
        assertEquals("World News 24", prefs("denstvapp").getString("namachannels", ""));
    }

    @Test
    public void withoutCategoriesTheTvTabOpensEmpty() {
        // Replaced before sign-in, so the stub answers the category request with no entries.
        server.store().catalogue.add("tvcategories", new JsonArray());
        signIn("budi@example.com", "rahasia123");
        tab(R.id.tv);
        assertTrue(shown() instanceof FragmentTV);
        // With n = 0, rows only waits for an adapter, so an empty list passes.
        assertEquals(0, rows(R.id.rvCategory, 0).getAdapter().getItemCount());
    }

    @Test
    public void profileIconOpensAccountOrSignIn() {
        signIn("budi@example.com", "rahasia123");
        tab(R.id.tv);
        main.findViewById(R.id.img_profil).performClick();
        assertEquals(AkunActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Clearing the session makes the same icon open sign-in, with clear-top and single-top as
        // the only flags.
        prefs("DensSession").edit().clear().commit();
        main.findViewById(R.id.img_profil).performClick();
        Intent signin = shadowOf(main).getNextStartedActivity();
        assertEquals(SigninActivity.class.getName(), signin.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, signin.getFlags());
    }

    @Test
    public void backFromTvGoesHome() {
        guest();
        tab(R.id.tv);
        // Waits for the channels, so back acts on a loaded tab.
        rows(R.id.rvChannels, 2);
        main.onBackPressed();
        // Back from the TV tab leads to FragmentDensOriginal.
        assertTrue(shown() instanceof FragmentDensOriginal);
    }

    private static String title(RecyclerView cats, int i) {
        return ((TextView) cats.getChildAt(i).findViewById(R.id.txt_cat)).getText().toString();
    }
}
