/*
 * Turns user drags on the player seek bar into seeks by scaling the 0 to 100 progress value to the
 * track duration. Progress changes made in code are ignored, and lifting the finger resets the
 * thumb drawable.
 */
package app.ui.controls;

import android.widget.SeekBar;

import app.dialog.PlayManager;

import musica.total.tube.snap.amerigo.com.R;

public final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    
    private final PlayControlFragment fragment;
    
    public SeekChangeListener(PlayControlFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fragment's own setProgress calls also fire this callback, with fromUser false.
        // Without this guard, every progress update would trigger a seek.
        if (fromUser) {
            long duration = PlayManager.getInstance().getDuration();
            // For example, progress 25 with duration 200000 seeks to 0.25 * 200000 = 50000.
            long seekPosition = (long) (((float) progress / 100) * duration);
            PlayManager.getInstance().seekTo(seekPosition);
        }
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.setThumb(fragment.getContext().getDrawable(R.drawable.shape_circle_r6));
    }
}
