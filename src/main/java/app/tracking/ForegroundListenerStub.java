package app.tracking;

import android.util.Log;

import app.support.AppForegroundMonitor;

import music.misery.zzyy.cube.MyApplication;

/**
 * Records when the app comes to the foreground and when it goes to the background.
 */
public final class ForegroundListenerStub implements AppForegroundMonitor.Listener {
    @Override
    public final void onForeground() {
        MyApplication.isAppInBackground = false;
        MyApplication.lastActiveTime = System.currentTimeMillis();
        Log.i("ttzzhh", "app foreground");
    }

    @Override
    public final void onBackground() {
        MyApplication.isAppInBackground = true;
        MyApplication.lastPauseTime = System.currentTimeMillis();
        Log.i("ttzzhh", "app background");
    }
}
