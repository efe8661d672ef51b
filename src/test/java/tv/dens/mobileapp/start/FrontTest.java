/*
 * Covers the screens before sign-in. On the first launch the intro shows the server's image and
 * clears the first-launch flag, and a second launch skips it. FrontActivity shows the server's
 * splash and logo, or plays a video when the splash ad points to a clip. The guest button obtains
 * a guest session from the server. Requests are counted from a "before" mark, so sent(before,
 * path) sees only what the step under test sent.
 */
package tv.dens.mobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.widget.ImageView;
import android.widget.VideoView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.PrefManager;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.front.FrontActivity;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.welcome.WelcomeActivity;

public class FrontTest extends StartSteps {

    @Test
    public void introShowsTheServersImageOnceThenTheFrontScreen() {
        WelcomeActivity intro = follow(launch(), WelcomeActivity.class);
        ImageView image = intro.findViewById(R.id.imageview);
        // The image is loaded from the stub server, so the drawable stays null until that load
        // finishes.
        waitTicking(() -> image.getDrawable() != null);
        // Opening the intro already clears the first-launch flag, before Next is tapped.
        assertFalse(new PrefManager(app).isFirstTimeLaunch());
        tap(intro.findViewById(R.id.btn_next));
        follow(intro, FrontActivity.class);

        int before = server.received().size();
        follow(launch(), FrontActivity.class);
        // An empty list means the second launch never asked for the intro image.
        assertTrue(sent(before, "/api/urlgetintro").isEmpty());
    }

    @Test
    public void frontShowsTheServersSplashAndLogoAndGetStartedOpensSignIn() {
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        ImageView splash = front.findViewById(R.id.imageview), logo = front.findViewById(R.id.logodens1);
        waitTicking(() -> splash.getDrawable() != null && logo.getDrawable() != null);
        assertTrue(visibleTexts(front).contains("Get Started"));
        tap(front.findViewById(R.id.lin_get_started));
        follow(front, SigninActivity.class);
    }

    @Test
    public void aSplashVideoPlaysInsteadOfTheImage() {
        // This mutates the shared stub store. The finally block puts the original URL back so
        // later tests see the image again.
        JsonObject ad = server.store().accounts.getAsJsonObject("ads").getAsJsonArray("splashscreen").get(0).getAsJsonObject();
        String image = ad.get("img_url").getAsString();
        ad.addProperty("img_url", "/media/clip.mp4");
        try {
            FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
            VideoView video = front.findViewById(R.id.video_view);
            waitFor(() -> shadowOf(video).getVideoPath() != null);
            // The relative path "/media/clip.mp4" is resolved against server.url().
            assertEquals(server.url() + "/media/clip.mp4", shadowOf(video).getVideoPath());
        } finally {
            ad.addProperty("img_url", image);
        }
    }

    @Test
    public void guestGetsASessionFromTheServer() {
        // A fixed ANDROID_ID makes the guest id predictable: "guest-" plus "f1frontguest".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "f1frontguest");
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        int before = server.received().size();
        tap(front.findViewById(R.id.lin_get_guest));
        follow(front, MainActivityNew.class);
        String guest = sent(before, "/api/guest").get(0).get("dev_id");
        assertEquals("guest-f1frontguest", guest);
        assertEquals(guest, prefs("LoginData").getString("email", null));
        // user(id, token) returns non-null only for a token the server issued to that guest.
        assertNotNull(server.store().user(guest, prefs("LoginData").getString("token", null)));
        assertEquals(7200, prefs("LoginData").getInt("free_play_3", 0));
        // A guest holds a token yet is not marked logged in.
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void guestWithAStaleTokenIsRegisteredAgain() {
        // These are preset guest credentials whose token the server does not accept. The tap
        // checks the token first, then registers exactly once more, replacing both values.
        prefs("LoginData").edit().putString("email", "guest-old").putString("token", "stale").commit();
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        int before = server.received().size();
        tap(front.findViewById(R.id.lin_get_guest));
        follow(front, MainActivityNew.class);
        assertEquals("stale", sent(before, "/api/cektoken").get(0).get("token"));
        assertEquals(1, sent(before, "/api/guest").size());
        assertTrue(prefs("LoginData").getString("email", "").startsWith("guest-"));
        assertFalse("stale".equals(prefs("LoginData").getString("token", null)));
    }
}
