/*
 * Shows the toolbar notification for the held activity when run, but only while the
 * POST_NOTIFICATIONS permission is granted; otherwise running it does nothing.
 */
package music.misery.cube.ui;

import androidx.core.content.ContextCompat;

import music.notify.ToolBarNotifier;

public final class PermissionRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        // 0 means the notification permission is granted
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.POST_NOTIFICATIONS") == 0) {
            ToolBarNotifier.getInstance().showToolBar(this.activity);
        }
    }

    public PermissionRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
