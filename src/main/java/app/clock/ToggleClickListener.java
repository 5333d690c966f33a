/*
 * Toggles between play and pause on click, and requests a play ad only if PlayManager.playing,
 * read after the toggle, shows that playback is running.
 */
package app.clock;

import android.view.View;

import ads.AdManager;

import app.dialog.PlayManager;

public final class ToggleClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View v) {
        PlayManager.getInstance().playPause();
        if (PlayManager.getInstance().playing)
            AdManager.getInstance().showPlayAd(new ToggleEvent());
    }
}
