/*
 * Ad event listener whose hidden and cancelled callbacks both do nothing.
 */
package app.music.adapter;

import ads.AdEventListener;

public final class ResetEvent extends AdEventListener {
    @Override
    public void onHidden() {

    }

    @Override
    public void onCancelled() {

    }
}
