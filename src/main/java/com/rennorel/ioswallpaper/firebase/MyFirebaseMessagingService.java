/*
 * Posts a system notification for each incoming cloud message. onMessageReceived hands the
 * message's notification part and data map to sendNotification, which builds a notification that
 * opens MainActivity when tapped. If the data map carries a non-empty "picture" URL, the image is
 * downloaded and shown as an expanded big picture, and a failed download only drops the picture.
 * On Android O and later a high-importance channel is registered before posting, and every message
 * is posted under the same id, so a new one replaces the last.
 */
package com.rennorel.ioswallpaper.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.activity.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Data-map key whose value, when present and non-empty, is fetched as the big-picture image
     * URL.
     */
    public static final String FCM_PARAM = "picture";
    public static final String CHANNEL_NAME = "com.apple.wallpaper.iosFCM";
    public static final String CHANNEL_DESC = "com.apple.wallpaper.iosFirebase Cloud Messaging";
    /**
     * Channel id shared by the builder and the channel created in sendNotification. Both must use
     * the same value, since on O and later a notification posted to an unregistered channel is not
     * shown.
     */
    public static final String CHANNEL_NAME_ID = "com.apple.wallpaper.iosFCM_ID";

    private void sendNotification(RemoteMessage.Notification remoteNotification, Map<String, String> data) {
        Intent intent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one
        // PendingIntent, which is updated in place rather than created anew.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        //Set sound of notification
        Uri notiSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_NAME_ID);
        notificationBuilder.setContentTitle(remoteNotification.getTitle());
        notificationBuilder.setContentText(remoteNotification.getBody());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(notiSound);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setColor(getResources().getColor(R.color.clrPrimary));
        // Red light, 1000 ms on and 300 ms off. On O and later the channel's yellow light setting
        // governs instead.
        notificationBuilder.setLights(Color.RED, 1000, 300);
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_icons);

        try {

            String picture_url = data.get(FCM_PARAM);
            // Null and empty values both skip the download and keep the plain text style.
            if (picture_url != null && !"".equals(picture_url)) {
                URL url = new URL(picture_url);
                Bitmap picture_bitmap;
                // try-with-resources closes the stream even if decoding throws.
                try (InputStream in = url.openConnection().getInputStream()) {
                    picture_bitmap = BitmapFactory.decodeStream(in);
                }
                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
                s.bigPicture(picture_bitmap);
                // The body text is repeated as the summary line shown under the expanded picture.
                s.setSummaryText(remoteNotification.getBody());
                notificationBuilder.setStyle(s);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_NAME_ID, CHANNEL_NAME, importance);
            notificationChannel.setDescription(CHANNEL_DESC);
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.YELLOW);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            // Creating a channel whose id already exists does not change its importance, light or
            // vibration, so these settings apply only when the channel does not exist yet.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Fixed id 0 means each new message replaces the notification already shown rather than
        // stacking beside it.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The data map keeps only String values and drops the reserved keys ("google.", "gcm.",
        // "from", ...), so the "picture" entry must use a plain key.
        sendNotification(remoteMessage.getNotification(), remoteMessage.getData());
    }
}
