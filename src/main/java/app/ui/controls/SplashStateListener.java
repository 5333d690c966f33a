package app.ui.controls;

import android.app.Activity;

import music.misery.cube.ui.SplashActivity;

import ads.AdEventListener;
import ads.AppStateListener;

/**
 * Tells AdManager the splash activity's state. The splash is stopped for ads once one has been
 * displayed over it.
 */
public final class SplashStateListener implements AppStateListener {
    
    private final SplashActivity activity;
    
    public SplashStateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public boolean isJump() {
        return activity.jumped;
    }

    @Override
    public boolean isStopped() {
        return activity.splashDone;
    }

    @Override
    public void jumpToMain() {
        activity.jump();
    }

    @Override
    public AdEventListener getSplashAdListener() {
        return new SplashEventHandler(activity);
    }
}
