/*
 * Ad event listener that ignores both the loaded and the cancelled event.
 */
package app.playlist;

import ads.AdEventListener;

public final class NoopSubscriber extends AdEventListener {
    @Override
    public final void onLoaded(Object ad) {
        // NO operation.
    }

    @Override
    public final void onCancelled() {
        // NO operation.
    }
}
