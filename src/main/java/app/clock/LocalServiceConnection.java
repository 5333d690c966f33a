/*
 * Service connection whose two callbacks only write info lines to the Android log; it keeps no
 * reference to the binder.
 */
package app.clock;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public final class LocalServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder service) {
        Log.i("ttzzhh", "ClockActivity LocalService onServiceConnected");
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        Log.i("ttzzhh", "ClockActivity LocalService onServiceDisconnected");
    }
}
