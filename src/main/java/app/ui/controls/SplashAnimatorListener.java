package app.ui.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import music.misery.cube.ui.SplashActivity;

/**
 * When the splash progress is full, the activity moves on, unless it already has or a splash ad
 * is showing over it (that ad's listener moves on when it closes).
 */
public final class SplashAnimatorListener extends AnimatorListenerAdapter {

    private final SplashActivity activity;

    public SplashAnimatorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.jumped && !activity.splashDone) {
            activity.jump();
        }
    }
}
