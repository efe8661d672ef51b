/*
 * Receives Firebase Cloud Messaging pushes and turns those with both a data map and a notification
 * part into a system notification. onMessageReceived extracts the title, body, click action,
 * content_id and image URL. sendNotification then registers the channel, builds a PendingIntent to
 * the splash screen and posts either a big-picture or a plain notification under the fixed id
 * 1001.
 */
package tv.dens.mobileapp.tool;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.splash.SplashscreenActivity;

/**
 * Turns FCM messages that carry a data map and a notification part into a local notification. Tapping it reopens the app
 * through the splash screen with category and content_id extras.
 */
public class PushNotificationService extends FirebaseMessagingService {

    private static final String TAG = "FCMService";
    /**
     * Shared by createNotificationChannel and both builders; on Android O and later, a
     * notification posted to an unregistered channel is not shown.
     */
    private static final String CHANNEL_ID = "DensTV_Channel";

    @Override
    public void onNewToken(String s) {
        System.out.println("FCM Token refreshed");
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // A push with an empty data map is only logged, even when it carries a notification part.
        if (message.getData().isEmpty()) {
            Log.d("FCMService", "Received push notification empty");
        } else {
            //get push notification
            RemoteMessage.Notification notification = message.getNotification();
            Map<String, String> data = message.getData();
            if (notification == null) {
                Log.d("FCMService", "Received push notification without notification part");
                return;
            }

            String title = notification.getTitle();
            String body = notification.getBody();
            // The notification's click action, not a data field, becomes the category extra.
            String category = notification.getClickAction();
            // Null when the data map has no content_id key; that null is passed on as the extra.
            String contentId = data.get("content_id");
            // String.valueOf makes img a non-null String, so sendNotification can call equals on
            // it without a null check.
            String imageUrl = String.valueOf(notification.getImageUrl());
            Log.d("FCMService", "Received push notification: " + title);
            Log.d("FCMService", "Received push notification: " + body);
            Log.d("FCMService", "Received push notification: " + category);
            Log.d("FCMService", "Received push notification: " + contentId);
            Log.d("FCMService", "Received push notification: " + imageUrl);

            //send to notification
            sendNotification(title, body, category, contentId, imageUrl);
        }
    }

    private void sendNotification(String title, String body, String category, String content_id, String img) {
        //create notification channel
        createNotificationChannel();

        //intent for notification (action)
        Intent intent = new Intent(this, SplashscreenActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("content_id", content_id);
        // CLEAR_TASK together with NEW_TASK discards any existing task of the app, so tapping the
        // notification starts fresh from the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 and the same target make every push resolve to one PendingIntent, and
        // FLAG_UPDATE_CURRENT overwrites its extras with the latest push's values. One of
        // FLAG_IMMUTABLE or FLAG_MUTABLE is required when targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Bitmap bitmap;
        // a missing image URL arrives as the text "null"
        if (!img.equals("") && !img.equals("null")) {
            // The image is fetched on the thread onMessageReceived runs on, and try-with-resources
            // closes the stream. A malformed URL or failed download throws IOException, which is
            // only printed, so that push gets no notification at all.
            try {
                //get image
                final URL url = new URL(img);
                try (InputStream is = url.openConnection().getInputStream()) {
                    // decodeStream returns null for bytes that are not a decodable image, and that
                    // null goes to bigPicture.
                    bitmap = BitmapFactory.decodeStream(is);
                }

                //notification with big picture style
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bitmap);

                //create notification
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.icon)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setStyle(bigPictureStyle)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

                // Show the notification
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // The fixed id makes a new push replace the notification already shown instead of
                // adding another.
                notificationManager.notify(1001, notificationBuilder.build());

            } catch(IOException e) {
                System.out.println(e);
            }
        } else {
            //create notification
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            // Show the notification
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            notificationManager.notify(1001, notificationBuilder.build());
        }
    }

    private void createNotificationChannel() {
        // Channels exist only from Android O. Creating one again with the same id keeps the
        // existing channel's importance and only refreshes its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //instance channel
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "DensTV Notifications", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Notifications for DensTV");

            //register channel
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
