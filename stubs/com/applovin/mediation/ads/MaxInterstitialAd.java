package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

import adstandin.MaxFullScreenAd;

/** Stand-in for AppLovin MAX (applovin-sdk): called members only, no network. */
public class MaxInterstitialAd extends MaxFullScreenAd {
    private final Activity activity;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
        this.activity = activity;
    }

    @Override
    protected Activity activity() {
        return activity;
    }

    public void setListener(MaxAdListener listener) {
        setAdListener(listener);
    }
}
