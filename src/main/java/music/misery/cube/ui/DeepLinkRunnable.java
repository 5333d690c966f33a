package music.misery.cube.ui;

/**
 * Passes the link's a value, as a string, to the owner activity's handleRemoteLink.
 */
public final class DeepLinkRunnable implements Runnable {
    public final MainActivity.DeepLinkOwner owner;
    public final com.facebook.applinks.b_2 link;

    @Override
    public final void run() {
        this.owner.activity.handleRemoteLink(this.link.a.toString());
    }

    public DeepLinkRunnable(MainActivity.DeepLinkOwner owner, com.facebook.applinks.b_2 link) {
        this.owner = owner;
        this.link = link;
    }
}
