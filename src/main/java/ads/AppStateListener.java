package ads;

import android.app.Activity;

/**
 * The screen that waits for the splash ad. AdManager keeps one in openAdListener and, once the
 * splash ad has loaded, shows it over that screen unless the screen has moved on.
 */
public interface AppStateListener {
    Activity getActivity();

    /** True once the screen has moved on to the next one. */
    boolean isJump();

    /** True once the screen takes no splash ad any more. */
    boolean isStopped();

    /** Moves on without an ad. */
    void jumpToMain();

    /** Hears the splash ad shown over this screen. */
    AdEventListener getSplashAdListener();
}
