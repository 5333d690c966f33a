/*
 * Service connection that only logs when the download service binds or unbinds; it keeps no
 * reference to the returned binder, so nothing can talk to the service through it.
 */
package app.ui.controls;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public final class DownloadServiceConnection implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Log.i("ttzzhh", "MainActivity DownloadService onServiceConnected");
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Log.i("ttzzhh", "MainActivity DownloadService onServiceDisconnected");
    }
}
