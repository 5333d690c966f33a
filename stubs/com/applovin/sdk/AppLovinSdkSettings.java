package com.applovin.sdk;

/** Stand-in for AppLovin MAX (applovin-sdk): called members only, no network. */
public final class AppLovinSdkSettings {
    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
