/*
 * Ad listener used for home library playlist interstitials; both handlers empty.
 */
package app.music.adapter;

import ads.AdEventListener;

public final class LibraryInterstitialEvent extends AdEventListener {
    @Override
    public final void onHidden() {}

    @Override
    public final void onCancelled() {}
}
