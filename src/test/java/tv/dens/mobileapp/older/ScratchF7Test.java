package tv.dens.mobileapp.older;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;
import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;

public class ScratchF7Test extends OlderBase {
    @Test
    public void playlist() throws Exception {
        signedIn("budi@example.com");
        prefs("denstvapp").edit().putString("tvidchannels", "101").putString("link_url", server.url() + "/media/hls/dens_one.m3u8")
                .putString("drm_right", "0").putString("category", "12").putString("pindah", "activityplaylist").commit();
        MainActivity ma = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        settle();
        System.out.println("MA1 " + ma.getSupportFragmentManager().findFragmentById(R.id.Container) + " " + visibleTexts(ma));
        ma.onBackPressed(); settle();
        System.out.println("MA1b " + ma.getSupportFragmentManager().findFragmentById(R.id.Container) + " fin " + ma.isFinishing());
    }
    @Test
    public void deeplink() throws Exception {
        signedIn("budi@example.com");
        prefs("denstvapp").edit().putString("pindah", "fragmenttv").commit();
        MainActivity ma = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        settle();
        System.out.println("MA2 " + ma.getSupportFragmentManager().findFragmentById(R.id.Container) + " " + visibleTexts(ma));
        System.out.println("DLG " + org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
    }
}
