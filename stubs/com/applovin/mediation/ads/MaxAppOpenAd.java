package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

import adstandin.MaxFullScreenAd;

/**
 * Stand-in for AppLovin MAX (applovin-sdk): called members only, no network. Made with the
 * application context, it shows over the activity that the SDK stand-in saw resumed last.
 */
public class MaxAppOpenAd extends MaxFullScreenAd {
    private final AppLovinSdk sdk;

    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
        sdk = AppLovinSdk.getInstance(context);
    }

    @Override
    protected Activity activity() {
        return sdk.getResumedActivity();
    }

    public void setListener(MaxAdListener listener) {
        setAdListener(listener);
    }
}
