/*
 * Ad listener used for YouTube playlist card interstitials; both handlers empty.
 */
package app.music.adapter;

import ads.AdEventListener;

public final class PlaylistCardInterstitialEvent extends AdEventListener {
    @Override
    public final void onHidden() {}

    @Override
    public final void onCancelled() {}
}
