/*
 * Runs as a started, unbindable service that keeps the playback notification and toolbar in step
 * with the shared player. onCreate registers one receiver for this app's notification-button
 * actions and for system headset, Bluetooth and connectivity broadcasts. It then subscribes a
 * playback listener, posts the foreground notification if a track is already loaded, and shows the
 * toolbar. Both the receiver and the listener drive the same PlayManager singleton and
 * MusicNotifier calls. onDestroy removes the receiver and the listener and then pauses playback.
 */
package music.misery.zzyy.cube.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import analytics.Analytics;

import app.dialog.PlayManager;
import app.dialog.PlaybackListener;

import music.notify.MusicNotifier;
import music.notify.ToolBarNotifier;

import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;

public class MyService extends Service {

    /**
     * Created in onCreate; onDestroy unregisters it only when it is non-null.
     */
    public MyService.NotificationReceiver receiver;

    /**
     * Both callbacks rebuild the foreground notification with true, as onCreate and the plain
     * notify broadcast do. The seek and like broadcasts pass false instead.
     */
    public PlaybackListener listener = new PlaybackListener() {
        @Override
        public void onPlayingChanged(boolean playing) {
            MusicNotifier.getInstance().startForegroundNotification(MyService.this, true);
        }

        @Override
        public void onCurrentChanged() {
            Log.i("ttzzhh","MyService onPlaySourceChange");
            MusicNotifier.getInstance().startForegroundNotification(MyService.this, true);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("ttzzhh","MyService onCreate");

        // One receiver serves every action added below, and onReceive tells them apart by the
        // action string.
        receiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("musica.total.tube.snap.amerigo.com.notify");
        filter.addAction("musica.total.tube.snap.amerigo.com.toolbar.notify");
        filter.addAction("musica.total.tube.snap.amerigo.com.notify.next");
        filter.addAction("musica.total.tube.snap.amerigo.com.notify.prev");
        filter.addAction("musica.total.tube.snap.amerigo.com.notify.play_pause");
        filter.addAction("musica.total.tube.snap.amerigo.com.notify.like");
        filter.addAction("musica.total.tube.snap.amerigo.com.notify.all.like");
        filter.addAction("musica.total.tube.snap.amerigo.com.notify.seek.to");

        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

        //蓝牙状态切换
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        // From API 33 a receiver of app broadcasts must say whether other apps may send to it; the
        // notification buttons send with this app's identity and the system ones reach it anyway.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        // Added only after the receiver is registered, so player changes from here on refresh the
        // notification.
        PlayManager.getInstance().addListener(listener);

        // With no current track, no notification is posted at creation. The listener posts one on
        // the first play or track change.
        if (PlayManager.getInstance().currentMusic != null) {
            Log.i("ttzzhh", "MyService onCreate showMediaNotification");
            MusicNotifier.getInstance().startForegroundNotification(this, true);
        }
        // Shown whether or not a track is loaded.
        ToolBarNotifier.getInstance().showToolBar(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("ttzzhh","MyService onDestroy");
        if (receiver != null)
            unregisterReceiver(receiver);
        // The listener is removed before pausing, so the pause below does not run onPlayingChanged
        // and re-post a foreground notification from a service that is being destroyed.
        PlayManager.getInstance().removeListener(listener);
        PlayManager.getInstance().pause();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("ttzzhh","MyService onUnbind");
        return super.onUnbind(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i("ttzzhh","MyService onBind");
        // Returning null means clients cannot bind; the service is only started, and onUnbind just
        // logs.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps Service's default restart behaviour after the process is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * An inner, non-static class, so each branch can pass MyService.this as the context for the
     * notifier and network checks.
     */
    public final class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action may be null. Each comparison calls equals on the string literal, so a
            // null action matches no branch and is ignored.
            String action = intent.getAction();
            Log.i("ttzzhh","MyService onReceive action = " + action);
            if ("musica.total.tube.snap.amerigo.com.notify".equals(action)) {
                MusicNotifier.getInstance().startForegroundNotification(MyService.this, true);
            } else if ("musica.total.tube.snap.amerigo.com.toolbar.notify".equals(action)) {
                // no action for the toolbar broadcast
            } else if ("musica.total.tube.snap.amerigo.com.notify.prev".equals(action)) {
                // The current track is read after the switch, so the analytics event names the
                // newly selected track, tagged with source "notification".
                PlayManager.getInstance().playPrevious();
                MusicData musicData = PlayManager.getInstance().currentMusic;
                if (musicData != null) {
                    Analytics.logPlay(musicData.getId(), "notification");
                }
            } else if ("musica.total.tube.snap.amerigo.com.notify.play_pause".equals(action)) {
                // The same play event is logged whether this toggle starts or pauses playback.
                PlayManager.getInstance().playPause();
                MusicData musicData = PlayManager.getInstance().currentMusic;
                if (musicData != null) {
                    Analytics.logPlay(musicData.getId(), "notification");
                }
            } else if ("musica.total.tube.snap.amerigo.com.notify.next".equals(action)) {
                PlayManager.getInstance().playNext();
                MusicData musicData = PlayManager.getInstance().currentMusic;
                if (musicData != null) {
                    Analytics.logPlay(musicData.getId(), "notification");
                }
            } else if ("musica.total.tube.snap.amerigo.com.notify.seek.to".equals(action)) {
                MusicNotifier.getInstance().startForegroundNotification(MyService.this, false);
            } else if ("musica.total.tube.snap.amerigo.com.notify.like".equals(action)) {
                // Only this branch catches exceptions from the notifier. A failure is logged and
                // does not propagate out of onReceive.
                try {
                    MusicNotifier.getInstance().startForegroundNotification(MyService.this, false);
                } catch (Exception e) {
                    Log.e("ttzzhh", e.getMessage(), e);
                }
            } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                Log.i("ttzzhh","耳机 拔出");
                // Unplugging headphones pauses only a player that is currently playing; nothing
                // else changes.
                if (PlayManager.getInstance().playing) {
                    PlayManager.getInstance().pause();
                }
            } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // The default 0 equals BluetoothAdapter.STATE_DISCONNECTED, so a broadcast without
                // the extra takes the disconnected branch and pauses playback.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
                switch (state) {
                    case BluetoothAdapter.STATE_CONNECTED:
                        Log.i("ttzzhh","bluetooth STATE_CONNECTED");
                        // play is reissued only while already playing; a paused player stays
                        // paused when a device connects.
                        if (PlayManager.getInstance().playing) {
                            PlayManager.getInstance().play();
                        }
                        break;
                    case BluetoothAdapter.STATE_CONNECTING:
                        Log.i("ttzzhh","bluetooth STATE_CONNECTING");
                        break;
                    case BluetoothAdapter.STATE_DISCONNECTED:
                        Log.i("ttzzhh","bluetooth STATE_DISCONNECTED");
                        // A dropped Bluetooth device pauses active playback, mirroring the
                        // noisy-audio case above.
                        if (PlayManager.getInstance().playing) {
                            PlayManager.getInstance().pause();
                        }
                        break;
                    case BluetoothAdapter.STATE_DISCONNECTING:
                        Log.i("ttzzhh","bluetooth STATE_DISCONNECTING");
                        break;
                    default:
                        Log.i("ttzzhh","bluetooth DEFAULT");
                        break;
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                Log.i("ttzzhh","network change...");
                // Each connectivity broadcast retries the fetch as long as clockModeForced is still
                // false and the network is reachable.
                if (!MyApplication.clockModeForced && Analytics.isNetworkAvailable(MyService.this)) {
                    // clockModeForced is read as a static field of MyApplication. Once it turns
                    // true, later connectivity broadcasts skip both the network check and the
                    // fetch.
                    MyApplication.fetchClockMode();
                }
            }
        }

    }

}
