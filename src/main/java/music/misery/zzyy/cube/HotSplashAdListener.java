/*
 * Ad listener for the hot splash ad that ignores the loaded event.
 */
package music.misery.zzyy.cube;

import ads.AdEventListener;

public final class HotSplashAdListener extends AdEventListener {
    @Override
    public final void onLoaded(final Object o) {
    }
}
