/*
 * Checks what the launcher's splash screen does. On a first launch it stores the startup and
 * config answers in preferences and opens the intro with the server's image. On later launches the
 * server's token check picks the next screen: MainActivityNew or FrontActivity. The later-launch
 * test changes one stored value at a time, so each follow shows the effect of that single change.
 */
package tv.dens.mobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.tool.PrefManager;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.front.FrontActivity;
import tv.dens.mobileapp.ui.splash.SplashscreenActivity;
import tv.dens.mobileapp.ui.welcome.WelcomeActivity;

public class LaunchTest extends StartSteps {

    @Test
    public void firstLaunchStoresStartupAndConfigThenOpensIntro() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher intent, so the test also proves that
        // SplashscreenActivity is the launcher.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        assertTrue(splash instanceof SplashscreenActivity);
        assertTrue(visibleTexts(splash).contains("DensTV"));

        WelcomeActivity intro = follow(splash, WelcomeActivity.class);
        assertEquals(server.url() + "/media/img/intro.png", intro.getIntent().getStringExtra("image_url"));
        assertEquals(server.url() + "/page/URLForgotPass.html", prefs("denstvapp").getString("URLForgotPass", null));
        assertEquals(server.url() + "/media/img/BackgroundTVLogo.png", prefs("denstvapp").getString("BackgroundTVLogo", null));
        SharedPreferences config = prefs("ConfigData");
        // The config answer can arrive after the intro has opened, so the test waits for it.
        waitFor(() -> config.contains("open_page"));
        assertEquals("home", config.getString("open_page", null));
        assertEquals("true", config.getString("statusgoogle", null));
        assertEquals(server.url() + "/media/img/logo.png", config.getString("logohome", null));
    }

    @Test
    public void laterLaunchesRouteByTheServersTokenCheck() {
        signedIn("sari@example.com", "sari2024");
        String token = prefs("LoginData").getString("token", null);
        int before = server.received().size();
        follow(launch(), MainActivityNew.class);
        assertEquals(token, sent(before, "/api/cektoken").get(0).get("token"));

        prefs("LoginData").edit().putString("token", "expired").commit();
        // With an unknown token ("expired"), the same signed-in user is routed to FrontActivity.
        follow(launch(), FrontActivity.class);

        new SessionManager(app).setLogin(false);
        prefs("LoginData").edit().putString("token", token).commit();
        // A valid token is not enough while the session says logged out.
        follow(launch(), FrontActivity.class);
        assertFalse(new PrefManager(app).isFirstTimeLaunch());

        new SessionManager(app).setLogin(true);
        server.store().accounts.remove("startup");   // the startup request fails: the token check still routes
        // With the startup request failing, a logged-in user with a valid token still reaches
        // MainActivityNew.
        follow(launch(), MainActivityNew.class);
    }
}
