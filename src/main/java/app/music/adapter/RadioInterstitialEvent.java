/*
 * Ad listener passed with radio play ads; both handlers do nothing.
 */
package app.music.adapter;

import ads.AdEventListener;

public final class RadioInterstitialEvent extends AdEventListener {
    @Override
    public final void onHidden() {}

    @Override
    public final void onCancelled() {}
}
