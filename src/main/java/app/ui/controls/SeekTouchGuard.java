package app.ui.controls;

import android.view.MotionEvent;
import android.view.View;

import app.dialog.PlayManager;

public final class SeekTouchGuard implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consume touches while the duration is not known
        long length = PlayManager.getInstance().getDuration();
        // Returning true consumes the touch, so the bar cannot move while the duration is zero or
        // negative.
        return length <= 0;
    }
}
