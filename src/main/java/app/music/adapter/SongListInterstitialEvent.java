/*
 * Ad listener passed with the video play ad; both handlers empty.
 */
package app.music.adapter;

import ads.AdEventListener;

public final class SongListInterstitialEvent extends AdEventListener {
    @Override
    public final void onHidden() {}

    @Override
    public final void onCancelled() {}
}
