/*
 * Drives MyService under Robolectric against the stub server. Each test starts the PlayManager
 * queue, waits for the first track, then acts and checks state. The first test fires the three
 * notification actions one by one. The second sends the noisy-audio and Bluetooth-disconnect
 * broadcasts. Both expect playback changes that only the service can cause. setUp and tearDown
 * reset the shared singletons and clock mode around each test.
 */
package music.misery.zzyy.cube.service;

import static app.dialog.PlaybackFlowTest.playingTrack;
import static app.dialog.PlaybackFlowTest.queue;
import static app.dialog.PlaybackFlowTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.PlayManager;
import music.misery.zzyy.cube.MyApplication;
import music.notify.MusicNotifier;
import server.StubServer;

/**
 * MyService keeps the playback notification up and turns its buttons and the headset and
 * Bluetooth broadcasts into PlayManager calls.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {
    private PlayManager manager;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        MyApplication.isClockMode = false;
        // Both singletons are nulled before getInstance so this test builds a new manager and
        // notifier rather than reusing ones bound to an earlier test's application.
        PlayManager.instance = null;
        MusicNotifier.instance = null;
        manager = PlayManager.getInstance();
    }

    @After
    public void tearDown() {
        // The player is released before its manager is dropped, so it does not keep running into
        // the next test.
        manager.getPlayer().release();
        PlayManager.instance = null;
        // Clock mode goes back to true after every test, as PushNotificationTest also does, since
        // setUp switched it off.
        MyApplication.isClockMode = true;
    }

    @Test
    public void notificationShowsTitleAndItsButtonsActOnPlayback() throws Exception {
        MyService service = Robolectric.buildService(MyService.class).create().get();
        manager.setPlaylist(queue(), 0);
        runUntil(playingTrack(manager, "stubTrack001"));

        // This is the notification the service last passed to startForeground, so it reflects the
        // current track.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Midnight Drive", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
        // The steps below rely on this order: index 0 is previous, 1 is play/pause and 2 is next.
        assertEquals(3, notification.actions.length);
        NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same notification must also be posted to NotificationManager under id 3526, not only
        // attached to the foreground service.
        assertNotNull(shadowOf(notificationManager).getNotification(3526));

        // Next
        notification.actions[2].actionIntent.send();
        // Sending the PendingIntent only queues it, so the test waits for stubTrack002 to be
        // playing before reading the rebuilt notification.
        runUntil(playingTrack(manager, "stubTrack002"));
        notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("City Lights", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());

        // Play/pause
        notification.actions[1].actionIntent.send();
        // Pausing involves no track load, so idling the main looper once is enough to deliver the
        // intent before checking playing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.playing);

        // Previous
        notification.actions[0].actionIntent.send();
        // Previous from stubTrack002 is expected to go back to stubTrack001.
        runUntil(playingTrack(manager, "stubTrack001"));
    }

    @Test
    public void headsetUnplugAndBluetoothDisconnectPause() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The service only has to exist; the broadcasts below are expected to reach receivers it
        // sets up.
        Robolectric.buildService(MyService.class).create();
        manager.setPlaylist(queue(), 0);
        runUntil(playingTrack(manager, "stubTrack001"));

        context.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.playing);

        // Playback is restarted so the Bluetooth check starts from a playing state; otherwise the
        // second assertFalse would pass without the broadcast doing anything.
        manager.play();
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.playing);
    }
}
