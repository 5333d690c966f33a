/*
 * Forwards each value of the splash animator to the splash progress bar, posting the update
 * through the activity's handler.
 */
package app.ui.controls;

import android.animation.ValueAnimator;

import music.misery.cube.ui.SplashActivity;

public final class SplashProgressListener implements ValueAnimator.AnimatorUpdateListener {
    
    private final SplashActivity activity;
    
    public SplashProgressListener(SplashActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is cast to Integer, so the animator must produce int values.
        activity.handler.post(() -> activity.progressBar.setProgress((Integer) animation.getAnimatedValue()));
    }
}
