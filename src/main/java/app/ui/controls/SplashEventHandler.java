/*
 * Ad callbacks for the splash screen. Hiding or cancelling the ad moves on through jump(). Showing
 * it sets splashDone, which SplashStateListener reports as stopped.
 */
package app.ui.controls;

import music.misery.cube.ui.SplashActivity;

import ads.AdEventListener;

public final class SplashEventHandler extends AdEventListener {
    
    private final SplashActivity activity;
    
    public SplashEventHandler(SplashActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onHidden() {
        activity.jump();
    }
    
    @Override
    public void onDisplayed() {
        activity.splashDone = true;
    }
    
    @Override
    public void onCancelled() {
        activity.jump();
    }
}
