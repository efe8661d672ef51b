/*
 * Drives MainActivityNew's podcast screens against the stub server through ListenBase's helpers:
 * each test opens the activity, taps tabs and rows, waits until the server's answers are on
 * screen, then checks the fragment in the container, the visible texts, the gradient colours of
 * tiles, the requests sent and the podcast bar's player. Tests that alter the catalogue do it
 * before open(), so the screens' first requests already see the change. The player is read afresh
 * from the bar's PlayerControlView at each check, because starting another episode puts a
 * different Player instance there.
 */
package tv.dens.mobileapp.listen;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Test;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.detailvodnew.FragmentDetailNewVODPlayer;
import tv.dens.mobileapp.ui.podcage.FragmentContenListCategories;
import tv.dens.mobileapp.ui.podcage.FragmentListen;
import tv.dens.mobileapp.ui.podcage.detail.FragmentListenDetail;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;

public class PodcastTest extends ListenBase {

    /**
     * Returns the gradient stops of a view's background; a background that is not a
     * GradientDrawable throws ClassCastException, so the test fails rather than passing on a plain
     * colour.
     */
    private int[] colours(View v) {
        return ((GradientDrawable) v.getBackground()).getColors();
    }

    /**
     * Recommendations and categories arrive as separate answers, so the text check waits until all
     * four names are on screen before any tile is inspected.
     */
    @Test
    public void listenTabShowsRecommendationsAndCategoriesAndARecommendationOpensItsPodcast() {
        open();
        tap(R.id.listen);
        assertTrue(shown() instanceof FragmentListen);
        waitFor(() -> visibleTexts(home).containsAll(asList("Dens Daily", "Kitchen Talk", "News", "Food")));
        // Category row 1 is Food; its tile must carry exactly the two colours its shipped entry
        // gives, in that order.
        assertArrayEquals(new int[]{Color.parseColor("#E0633A"), Color.parseColor("#5A1E0E")},
                colours(row(home.findViewById(R.id.rvCategory), 1)));

        // touchRow, not tap, because the recommendations list reacts through an item-touch
        // listener; row 1 is Kitchen Talk.
        touchRow(home.findViewById(R.id.rvRecomen), 1);
        assertTrue(shown() instanceof FragmentListenDetail);
        // last() picks the newest request to the path, so the id checked is the one this tap sent,
        // not one left from an earlier test.
        assertEquals("403", last("/api/listendetail").get("podcast_id"));
        waitFor(() -> visibleTexts(home).containsAll(asList("Kitchen Talk", "Rina Kusuma", "Sambal stories")));
        // Back from the detail must return to FragmentListen with the bottom navigation shown
        // again.
        home.onBackPressed();
        settle();
        assertTrue(shown() instanceof FragmentListen);
        assertEquals(View.VISIBLE, home.mBottomNav().getVisibility());
    }

    /**
     * Category row 0 is News; its page hides the bottom navigation and shows one row per
     * subcategory, each holding its own horizontal list of podcasts.
     */
    @Test
    public void aCategoryShowsItsColourAndNameWithARowPerSubcategoryAndAPodcastOpensItsDetail() {
        open();
        tap(R.id.listen);
        tap(row(home.findViewById(R.id.rvCategory), 0));
        assertTrue(shown() instanceof FragmentContenListCategories);
        assertEquals("News", ((TextView) home.findViewById(R.id.txtcategori)).getText().toString());
        assertEquals(Color.parseColor("#8C2788"), colours(home.findViewById(R.id.lnDetailcategori))[0]);
        assertEquals(View.GONE, home.mBottomNav().getVisibility());
        RecyclerView rows = home.findViewById(R.id.rvDetailCategory);
        assertEquals("Daily Briefing", ((TextView) row(rows, 0).findViewById(R.id.keywordTitle)).getText().toString());
        // The second subcategory's inner list is read only once its row exists; the progress bar
        // being gone shows that row's podcasts have loaded.
        View deepDives = row(rows, 1);
        assertEquals("Deep Dives", ((TextView) deepDives.findViewById(R.id.keywordTitle)).getText().toString());
        View podcast = row(deepDives.findViewById(R.id.rvVOD), 0);
        assertEquals(View.GONE, deepDives.findViewById(R.id.pbLoading).getVisibility());
        assertEquals("The Long Read", ((TextView) podcast.findViewById(R.id.txtjudul)).getText().toString());

        // Tapping the podcast's image opens its detail, asking for podcast 402; two backs then
        // walk detail, category page, listen tab in that order.
        tap(podcast.findViewById(R.id.imgGambarpodcast));
        assertTrue(shown() instanceof FragmentListenDetail);
        assertEquals("402", last("/api/listendetail").get("podcast_id"));
        waitFor(() -> visibleTexts(home).containsAll(asList("The Long Read", "Sari Wijaya", "The ferry captain")));
        home.onBackPressed();
        settle();
        assertTrue(shown() instanceof FragmentContenListCategories);
        home.onBackPressed();
        settle();
        assertTrue(shown() instanceof FragmentListen);
        assertEquals(View.VISIBLE, home.mBottomNav().getVisibility());
    }

    /**
     * The fetch count is taken before open() as a baseline, because the server's list of received
     * requests is not emptied between tests; the later check then asks for exactly one more fetch
     * of the episode's audio.
     */
    @Test
    public void anEpisodePlaysInTheBarPausesAndResumesOnItsRowAndCloses() {
        int fetched = sent("/media/podcast_4011.aac").size();
        open();
        RecyclerView eps = playFirstEpisode();
        waitFor(() -> visibleTexts(home).containsAll(asList("Dens Daily", "Dens Newsroom", "Monday briefing", "Markets, weather and football.",
                "Tuesday briefing")));
        assertEquals("The news in ten minutes, every weekday.", ((TextView) home.findViewById(R.id.txt_Desclisten)).getText().toString().trim());
        ImageView logo = home.findViewById(R.id.img_Logolisten);
        // The logo counts as loaded once Picasso has swapped in its own drawable, compared by
        // class name.
        waitFor(() -> logo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        assertEquals(View.VISIBLE, bar());
        assertEquals("Monday briefing", ((TextView) home.findViewById(R.id.txtJudullisten)).getText().toString());
        Player first = player();
        assertEquals(server.url() + "/media/podcast_4011.aac", first.getCurrentMediaItem().localConfiguration.uri.toString());
        // Each poll advances the clock by 100 ms until playback has moved, which proves the audio
        // was fetched and is playing rather than only prepared.
        waitFor(() -> {
            idleFor(100);
            return first.getCurrentPosition() > 0;
        });
        assertEquals(fetched + 1, sent("/media/podcast_4011.aac").size());

        // The row's button mirrors the player: pause icon while playing; each tap flips
        // playWhenReady and the icon together, and a second tap resumes the same player.
        ImageView play = row(eps, 0).findViewById(R.id.img_Play);
        assertTrue(shows(play, R.drawable.pausebtn));
        tap(play);
        assertEquals(false, first.getPlayWhenReady());
        assertTrue(shows(play, R.drawable.playbtn));
        tap(play);
        assertEquals(true, first.getPlayWhenReady());
        assertTrue(shows(play, R.drawable.pausebtn));

        // Playing the second episode replaces the player: a new instance with the 4012 audio, the
        // old one left idle, and row 0 back to the play icon.
        tap(row(eps, 1).findViewById(R.id.img_Play));
        assertEquals("Tuesday briefing", ((TextView) home.findViewById(R.id.txtJudullisten)).getText().toString());
        assertNotSame(first, player());
        assertEquals(server.url() + "/media/podcast_4012.aac", player().getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());
        assertTrue(shows(row(eps, 0).findViewById(R.id.img_Play), R.drawable.playbtn));

        // Closing hides the bar and leaves the bar's current player idle.
        tap(R.id.imgClose);
        assertEquals(View.GONE, bar());
        assertEquals(Player.STATE_IDLE, player().getPlaybackState());
    }

    /**
     * Each of the three cases calls open() again, which builds a new activity in home, so every
     * case starts with only the podcast playing.
     */
    @Test
    public void openingAShortAVideoOrLiveTvStopsThePodcast() {
        open();
        playFirstEpisode();
        tap(R.id.shorts);
        assertEquals(View.GONE, bar());
        assertEquals(Player.STATE_IDLE, player().getPlaybackState());

        open();
        playFirstEpisode();
        // The VOD and live-TV players stop the podcast only once their own answer arrives, so the
        // bar is awaited there instead of checked at once.
        tap(R.id.watch);
        tap(row(home.findViewById(R.id.rv_densorigin), 0).findViewById(R.id.btn_play_new));
        assertTrue(shown() instanceof FragmentDetailNewVODPlayer);
        waitFor(() -> bar() == View.GONE);   // the player stops the podcast when it starts playing (after its answer)

        open();
        playFirstEpisode();
        tap(R.id.tv);
        tap(row(home.findViewById(R.id.rvChannels), 0).findViewById(R.id.imgChannels));
        assertTrue(shown() instanceof FragmentLiveTvPlayer);
        waitFor(() -> bar() == View.GONE);   // the player stops the podcast when it starts playing (after its answer)
    }

    /**
     * Food's entry is given an empty colours array before open(); its tile then uses the default
     * two-stop gradient, and its page's first stop matches the tile's.
     */
    @Test
    public void aCategoryWithoutColoursUsesTheDefaultGradientOnItsTileAndPage() {
        catalogue("podcastcats", 1).add("colors", new JsonArray());
        open();
        tap(R.id.listen);
        View food = row(home.findViewById(R.id.rvCategory), 1);
        assertArrayEquals(new int[]{Color.parseColor("#009999"), Color.parseColor("#004B4B")}, colours(food));
        tap(food);
        assertEquals("Food", ((TextView) home.findViewById(R.id.txtcategori)).getText().toString());
        assertEquals(Color.parseColor("#009999"), colours(home.findViewById(R.id.lnDetailcategori))[0]);
    }

    /**
     * The first three shipped podcasts are marked not recommended; the podcast row is hidden once
     * the empty answer arrives, while the categories below still show.
     */
    @Test
    public void withoutRecommendationsThePodcastRowIsHidden() {
        for (int i = 0; i < 3; i++) catalogue("podcasts", i).add("rec", new JsonPrimitive(false));
        open();
        tap(R.id.listen);
        waitFor(() -> home.findViewById(R.id.lnpodcast).getVisibility() == View.GONE);   // hidden when the empty answer arrives
        waitFor(() -> visibleTexts(home).containsAll(asList("News", "Food")));
    }
}
