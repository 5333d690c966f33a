/*
 * Ad listener used after "play all". Its onHidden and onCancelled overrides do nothing.
 */
package app.clock;

import ads.AdEventListener;

public final class PlayAllEvent extends AdEventListener {
    public final void onHidden() {
    }

    public final void onCancelled() {
    }
}
