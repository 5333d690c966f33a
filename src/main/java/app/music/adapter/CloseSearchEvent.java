/*
 * Ad callback passed to showPlayAd after a search result click; both events do nothing.
 */
package app.music.adapter;

import ads.AdEventListener;

public final class CloseSearchEvent extends AdEventListener {
    @Override
    public void onCancelled() {

    }

    @Override
    public void onHidden() {

    }
}
