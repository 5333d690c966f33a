package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

import adstandin.MaxFullScreenAd;

/** Stand-in for AppLovin MAX (applovin-sdk): called members only, no network. */
public class MaxRewardedInterstitialAd extends MaxFullScreenAd {
    private final Activity activity;

    public MaxRewardedInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
        this.activity = activity;
    }

    @Override
    protected Activity activity() {
        return activity;
    }

    public void setListener(MaxRewardedAdListener listener) {
        setAdListener(listener);
    }
}
