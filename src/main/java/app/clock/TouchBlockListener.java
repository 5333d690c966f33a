package app.clock;

import android.view.MotionEvent;
import android.view.View;

import app.dialog.PlayManager;

public final class TouchBlockListener implements View.OnTouchListener {
    // Consumes touches while no duration is known yet.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch; a duration of 0 or less counts as unknown.
        return PlayManager.getInstance().getDuration() <= 0L;
    }
}
