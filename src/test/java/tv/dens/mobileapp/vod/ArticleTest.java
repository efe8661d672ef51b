/*
 * Drives the article reader activity directly with Robolectric against the stub server. An article
 * shows its title, body and media strip and takes a star rating that is posted to the rating API.
 * A video item plays in the full-screen player, and a related article's sheet restarts the reader
 * on that article. ReadActivity shows the title and text given to it as extras.
 */
package tv.dens.mobileapp.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Request;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.ReadActivity;
import tv.dens.mobileapp.ui.densplay.detailartikel.DetailArtikelActivity;

/** Articles: DetailArtikelActivity as an arena tile's "Read More" opens it, and ReadActivity as a "Read" banner opens it. */
public class ArticleTest extends VodTest {

    /**
     * Starts the reader with the extras an arena tile passes, an article id and source "dpl",
     * waits until the title from the server is filled in, then settles the remaining work before
     * returning.
     */
    private DetailArtikelActivity open(String id) {
        DetailArtikelActivity a = Robolectric.buildActivity(DetailArtikelActivity.class,
                new Intent(app, DetailArtikelActivity.class).putExtra("idartikel", id).putExtra("ID", "dpl")).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.txtJudul)).length() > 0);
        settle();
        return a;
    }

    @Test
    public void anArticleShowsItsTitleBodyAndMediaAndTakesARating() throws Exception {
        signIn("budi@example.com", "rahasia123");
        DetailArtikelActivity a = open("702");
        String title = ((TextView) a.findViewById(R.id.txtJudul)).getText().toString();
        assertTrue(title, title.length() > 0);
        assertTrue(((TextView) a.findViewById(R.id.txtCotent1)).length() > 0);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rvImage)).getAdapter().getItemCount());
        // Article 702 has one image and no video, so the play overlay stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.rlPlay).getVisibility());
        RatingBar bar = a.findViewById(R.id.ratingBar);
        assertTrue(!bar.isIndicator());
        long t = android.os.SystemClock.uptimeMillis();   // a tap on the fourth of five stars
        // x lies three quarters of the way across the stars inside the padding; with five stars
        // that is 3.75, within the fourth star, and the request then carries 4.0.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.75f, y = bar.getHeight() / 2f;
        // A down and an up with the same coordinates 50 ms apart form a tap that the bar turns
        // into a rating.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> visibleTexts(a).contains("Thank you for rating"));
        // reduce keeps the last /api/rating request, so an earlier rating sent in the same run
        // cannot satisfy the checks.
        Request rated = server.received().stream().map(r -> (Request) r).filter(r -> r.path.equals("/api/rating")).reduce((first, last) -> last).get();
        assertEquals("budi@example.com", rated.get("user_id"));
        assertEquals("4.0", rated.get("rating"));
        // Once rated, the bar becomes an indicator and shows the four stars it sent.
        waitFor(bar::isIndicator);
        assertEquals(4f, bar.getRating(), 0);
    }

    @Test
    public void theVideoOfAnArticlePlaysInTheFullScreenPlayer() throws Exception {
        DetailArtikelActivity a = open("703");   // an image first, then the video
        RecyclerView media = a.findViewById(R.id.rvImage);
        // Selecting the image leaves the play overlay hidden; selecting the video shows it, and
        // clicking it opens the full-screen player on the article's stream.
        tapRow(media, 0);
        assertEquals(View.GONE, a.findViewById(R.id.rlPlay).getVisibility());
        tapRow(media, 1);
        a.findViewById(R.id.rlPlay).performClick();
        tv.dens.mobileapp.ui.player.vod.PlayerActivityVod p = next(a, tv.dens.mobileapp.ui.player.vod.PlayerActivityVod.class);
        playing(p, R.id.exoplayer, "/media/hls/article_703.m3u8");
    }

    @Test
    public void aRelatedArticleOpensItsSheetAndReadMoreOpensIt() throws Exception {
        DetailArtikelActivity a = open("701");
        RecyclerView related = a.findViewById(R.id.rvOtherartikel);
        assertTrue(related.getAdapter().getItemCount() > 0);
        tapRow(related, 0);
        // The sheet's title is read before its button is clicked, because that click finishes the
        // reader.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.PlayButtonIcon);
        String title = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtJudul)).getText().toString();
        sheet.performClick();
        Intent read = shadowOf(a).getNextStartedActivity();
        assertTrue(a.isFinishing());
        // The captured intent is started by hand as a new reader, which must load the same article
        // the sheet named.
        DetailArtikelActivity b = Robolectric.buildActivity(DetailArtikelActivity.class, read).setup().get();
        waitFor(() -> ((TextView) b.findViewById(R.id.txtJudul)).length() > 0);
        assertEquals(title, ((TextView) b.findViewById(R.id.txtJudul)).getText().toString());
    }

    @Test
    public void readActivityShowsTheTextItIsGiven() {
        // Title, description and an image address on the stub server are passed straight in as
        // extras.
        ReadActivity r = Robolectric.buildActivity(ReadActivity.class, new Intent(app, ReadActivity.class).putExtra("judul", "Jadwal Baru")
                .putExtra("desc", "Mulai pekan depan.").putExtra("gambar", server.url() + "/media/img/read.png")).setup().get();
        assertTrue(visibleTexts(r).containsAll(java.util.List.of("Jadwal Baru", "Mulai pekan depan.")));
    }
}
