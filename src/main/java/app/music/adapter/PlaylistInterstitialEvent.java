/*
 * Ad listener used for YouTube Music playlist interstitials; both handlers empty.
 */
package app.music.adapter;

import ads.AdEventListener;

public final class PlaylistInterstitialEvent extends AdEventListener {
    @Override
    public final void onHidden() {}

    @Override
    public final void onCancelled() {}
}
