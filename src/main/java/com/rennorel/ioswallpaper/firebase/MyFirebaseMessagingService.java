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
import android.os.Bundle;

import b.e.a_2;
import b.h.e.h_2;
import b.h.e.j;

import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.activity.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import d.d.d.z.i0;
import d.d.d.z.k0;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final String FCM_PARAM = "picture";
    public static final String CHANNEL_NAME = "com.apple.wallpaper.iosFCM";
    public static final String CHANNEL_DESC = "com.apple.wallpaper.iosFirebase Cloud Messaging";
    public static final String CHANNEL_NAME_ID = "com.apple.wallpaper.iosFCM_ID";

    /**
     * Builds and posts the notification for one message. When data has a "picture" entry, the
     * image is downloaded on this same thread before anything is posted.
     */
    private void sendNotification(k0.b_2 remoteNotification, Map<String, String> data) {
        Intent intent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent
        // that opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        //Set sound of notification
        Uri notiSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        j notificationBuilder = new j(this, CHANNEL_NAME_ID);
        notificationBuilder.e(remoteNotification.a);
        notificationBuilder.d(remoteNotification.b);
        notificationBuilder.c(true);
        notificationBuilder.h(notiSound);
        notificationBuilder.g = pendingIntent;
        notificationBuilder.o = getResources().getColor(R.color.clrPrimary);
        notificationBuilder.g(Color.RED, 1000, 300);
        notificationBuilder.v.defaults = Notification.DEFAULT_VIBRATE;
        notificationBuilder.v.icon = R.drawable.ic_notification_icons;

        try {

            // The picture is optional. A null or empty value skips the download, and the
            // notification goes out without an image.
            String picture_url = data.get(FCM_PARAM);
            if (picture_url != null && !"".equals(picture_url)) {
                URL url = new URL(picture_url);
                Bitmap picture_bitmap = BitmapFactory.decodeStream(url.openConnection()
                        .getInputStream());
                h_2 s = new h_2();
                s.d = picture_bitmap;
                s.b = j.b(remoteNotification.b);
                s.c = true;
                notificationBuilder.i(s);
            }
        } catch (IOException e) {
            // A malformed URL or a failed download is only logged. The notification is still
            // posted, just without the picture.
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating an existing channel ID again on each
        // message does not change its importance.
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
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The fixed ID 0 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.a());
    }

    @Override
    public void onMessageReceived(k0 remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Lazily build the notification part of the message
        if (remoteMessage.m == null && i0.l(remoteMessage.k)) {
            remoteMessage.m = new k0.b_2(new i0(remoteMessage.k), null);
        }
        k0.b_2 remoteNotification = remoteMessage.m;
        // Lazily collect the custom data entries, skipping the reserved keys
        if (remoteMessage.l == null) {
            Bundle extras = remoteMessage.k;
            a_2<String, String> dataMap = new a_2<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    // Only String values are kept. A custom key starting with "google." or "gcm."
                    // is dropped as well, so the "picture" entry must use a plain key.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        dataMap.put(key, stringValue);
                    }
                }
            }
            // Cached on the message, so later reads reuse this map instead of walking the extras
            // again.
            remoteMessage.l = dataMap;
        }
        sendNotification(remoteNotification, remoteMessage.l);
    }
}
