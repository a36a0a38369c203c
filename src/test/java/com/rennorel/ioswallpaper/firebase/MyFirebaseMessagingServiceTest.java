/*
 * Feeds MyFirebaseMessagingService a RemoteMessage built from a Bundle with notification title and
 * body keys, then reads back the notification it posts under ID 0. The tests check its title,
 * text, channel and a content intent that opens MainActivity. When the data carries a picture URL
 * served by CatalogServer, the notification must also carry a big picture, with the body as
 * summary text.
 */
package com.rennorel.ioswallpaper.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.rennorel.ioswallpaper.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Calls onMessageReceived directly on a service that Robolectric created, and adds the picture
     * key only when a URL is given.
     */
    Notification receive(String picture) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.notification.e", "1");
        bundle.putString("gcm.notification.title", "New wallpapers");
        bundle.putString("gcm.notification.body", "iOS 16 is here");
        if (picture != null) bundle.putString("picture", picture);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(bundle));
        // The notification is read under ID 0, so the service must post it with that ID for this
        // lookup to find it.
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void messagePostsTheNotificationThatOpensTheMainScreen() {
        Notification notification = receive(null);

        assertEquals("New wallpapers", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("iOS 16 is here", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MyFirebaseMessagingService.CHANNEL_NAME_ID, notification.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Without a picture the notification carries no big picture.
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void pictureGivesABigPicture() throws Exception {
        CatalogServer server = new CatalogServer();
        try {
            Notification notification = receive(server.start() + "/dl.dropboxusercontent.com/wp/ios16_1.png");
            assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
            assertEquals("iOS 16 is here", notification.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
        } finally {
            server.stop();
        }
    }
}
