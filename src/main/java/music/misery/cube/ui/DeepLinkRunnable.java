package music.misery.cube.ui;

import com.facebook.applinks.AppLinkData;

/**
 * Passes the link's target, as a string, to the activity's handleRemoteLink.
 */
public final class DeepLinkRunnable implements Runnable {
    public final MainActivity activity;
    public final AppLinkData link;

    @Override
    public final void run() {
        this.activity.handleRemoteLink(this.link.getTargetUri().toString());
    }

    public DeepLinkRunnable(MainActivity activity, AppLinkData link) {
        this.activity = activity;
        this.link = link;
    }
}
