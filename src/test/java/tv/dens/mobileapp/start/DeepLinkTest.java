/*
 * Follows content ids from outside the app into MainActivityNew. A VIEW link to /movie/x/1001,
 * opened before sign-in, must survive FrontActivity and SigninActivity and end on the movie
 * detail. A push message handled by PushNotificationService is posted as notification 1001;
 * launching its content intent opens the live TV player for channel 101. A data-only message
 * afterwards must add no second notification.
 */
package tv.dens.mobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.PushNotificationService;
import tv.dens.mobileapp.ui.front.FrontActivity;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;

public class DeepLinkTest extends StartSteps {

    /**
     * This is the same lookup as OlderBase.shown, but it takes the activity as an argument,
     * because this class does not extend OlderBase.
     */
    private static Fragment shown(MainActivityNew main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void deepLinkIsCarriedThroughFrontAndSignInToTheMovie() {
        // With the intro marked as seen, the launch lands on FrontActivity, as the follow call on
        // the next line asserts.
        introSeen();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streamapp.example/movie/x/1001"));
        FrontActivity front = follow(launch(link), FrontActivity.class);
        tap(front.findViewById(R.id.lin_get_started));
        SigninActivity signin = follow(front, SigninActivity.class);
        ((EditText) signin.findViewById(R.id.edtEmail)).setText("sari@example.com");
        ((EditText) signin.findViewById(R.id.edtPassword)).setText("sari2024");
        tap(signin.findViewById(R.id.btnSignin));

        MainActivityNew main = follow(signin, MainActivityNew.class);
        // The title stored in "DataDetalVOD" shows that the detail for id 1001 actually loaded,
        // not just that an empty fragment was attached.
        waitFor(() -> shown(main) instanceof FragmnetDetailNewVOD);
        assertEquals("Ocean Drift", app.getSharedPreferences("DataDetalVOD", 0).getString("Judul", null));
        assertTrue(visibleTexts(main).contains("A crew of divers follows a lost current across the Banda Sea."));
    }

    @Test
    public void pushMessageBecomesANotificationWhoseTapOpensTheChannel() {
        signedIn("sari@example.com", "sari2024");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Bundle push = new Bundle();
        // The "gcm.n." keys are how a Firebase RemoteMessage bundle carries its notification part.
        // content_id travels as a plain data key beside them.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Siaran langsung");
        push.putString("gcm.n.body", "Tonton sekarang");
        push.putString("gcm.n.click_action", "tv_activity");
        // The big-picture assertion below shows that this image was fetched from the stub server
        // and attached.
        push.putString("gcm.n.image", server.url() + "/media/img/live_banner.png");
        push.putString("content_id", "101");
        Robolectric.setupService(PushNotificationService.class).onMessageReceived(new RemoteMessage(push));

        Notification note = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1001);
        assertEquals("Siaran langsung", shadowOf(note).getContentTitle());
        assertEquals("Tonton sekarang", shadowOf(note).getContentText());
        assertTrue(shadowOf(note).getBigPicture() != null);

        // getSavedIntent unwraps the PendingIntent so that launch can start it the way a tap
        // would. The data key content_id arrives as the extra "contentId".
        MainActivityNew main = follow(launch(shadowOf(note.contentIntent).getSavedIntent()), MainActivityNew.class);
        assertEquals("101", main.getIntent().getStringExtra("contentId"));
        waitFor(() -> shown(main) instanceof FragmentLiveTvPlayer);
        assertEquals("101", prefs("denstvapp").getString("tvidchannels", null));

        Bundle dataOnly = new Bundle();   // a message without a notification part shows nothing
        dataOnly.putString("content_id", "1001");
        Robolectric.setupService(PushNotificationService.class).onMessageReceived(new RemoteMessage(dataOnly));
        // The count stays at 1, the notification posted above, so the data-only message posted
        // nothing.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }
}
