/*
 * Delivers a Firebase messaging intent carrying a notification title, body and link to
 * MyFirebaseMessageService. It then polls until notification id 5 is posted. The checks are the
 * title and that tapping it would open MainActivity with the same link extra.
 */
package music.misery.zzyy.cube.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import music.misery.zzyy.cube.MyApplication;
import music.notify.MusicNotifier;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Before
    public void freshNotifier() {
        // The notifier keeps the notification manager of the application it first served.
        MusicNotifier.instance = null;
    }

    @After
    public void backToClockMode() {
        MyApplication.isClockMode = true;
    }

    @Test
    public void pushMessageBecomesNotificationOpeningItsLink() throws Exception {
        // Push notifications are shown in online mode.
        MyApplication.isClockMode = false;
        // Firebase messaging delivers a message as this intent action; gcm.notification.* extras
        // form the notification payload, and other extras such as link arrive as data.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        push.putExtra("from", "1234");
        push.putExtra("gcm.notification.title", "New album");
        push.putExtra("gcm.notification.body", "Listen now");
        push.putExtra("link", "https://music.example/artist?id=UC123");
        // startCommand(0, 1) hands the intent to onStartCommand with flags 0 and start id 1;
        // FirebaseMessagingService processes it off the main thread, which is why the notification
        // is polled for below.
        Robolectric.buildService(MyFirebaseMessageService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // At most 200 passes of a 10 ms sleep, about two seconds. Each pass idles the main looper
        // so work posted back to it runs. The loop stops as soon as id 5 exists.
        for (int i = 0; i < 200 && notification == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            notification = shadowOf(manager).getNotification(5);
        }
        assertNotNull(notification);
        assertEquals("New album", shadowOf(notification).getContentTitle());
        // getSavedIntent gives the Intent the PendingIntent was built from, so its target and
        // extras are checked without firing it.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("music.misery.cube.ui.MainActivity", opened.getComponent().getClassName());
        assertEquals("https://music.example/artist?id=UC123", opened.getStringExtra("link"));
    }
}
