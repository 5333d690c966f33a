package app.ui.controls;

import music.misery.cube.ui.SplashActivity;

import ads.AppStateListener;

/**
 * Holds the splash activity but overrides no callback.
 */
public final class SplashStateListener implements AppStateListener {
    
    private final SplashActivity activity;
    
    public SplashStateListener(SplashActivity activity) {
        this.activity = activity;
    }
}
