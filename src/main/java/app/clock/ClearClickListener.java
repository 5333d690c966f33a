/*
 * Skips playback to the next track on click, then requests a play ad tagged with a fresh
 * ClearEvent.
 */
package app.clock;

import android.view.View;

import ads.AdManager;

import app.dialog.PlayManager;

public final class ClearClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View v) {
        PlayManager.getInstance().playNext();
        AdManager.getInstance().showPlayAd(new ClearEvent());
    }
}
