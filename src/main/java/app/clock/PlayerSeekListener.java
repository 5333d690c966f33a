/*
 * Turns user drags on the player seek bar into seeks on PlayManager. Progress is read as a
 * percentage of the track duration, matching the percent values PlayerFragment writes.
 */
package app.clock;

import android.widget.SeekBar;

import app.dialog.PlayManager;

public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only user changes seek. Progress set by code is ignored, so playback updates don't seek
        // back into the player. Example: 25 percent of 200000 ms seeks to 50000 ms.
        if (z) {
            PlayManager.getInstance().seekTo((long) ((i / 100.0f) * ((float) PlayManager.getInstance().getDuration())));
        }
    }
}
