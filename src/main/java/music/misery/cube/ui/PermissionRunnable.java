package music.misery.cube.ui;

import music.notify.ToolBarNotifier;
import permissions.PermissionCheck;

/**
 * Shows the toolbar notification only when notification permission is granted; otherwise it does
 * nothing.
 */
public final class PermissionRunnable implements Runnable {
    public final MainActivity.PermissionOwner owner;

    @Override
    public final void run() {
        // 0 means the notification permission is granted
        if (PermissionCheck.check(this.owner.activity, "android.permission.POST_NOTIFICATIONS") == 0) {
            ToolBarNotifier.getInstance().showToolBar(this.owner.activity);
        }
    }

    public PermissionRunnable(MainActivity.PermissionOwner owner) {
        this.owner = owner;
    }
}
