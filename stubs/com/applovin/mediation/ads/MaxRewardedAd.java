package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

import adstandin.MaxFullScreenAd;

/** Stand-in for AppLovin MAX (applovin-sdk): called members only, no network. */
public class MaxRewardedAd extends MaxFullScreenAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private Activity activity;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    /** One instance per ad unit id, as in the SDK. */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        ad.activity = activity;
        return ad;
    }

    @Override
    protected Activity activity() {
        return activity;
    }

    public void setListener(MaxRewardedAdListener listener) {
        setAdListener(listener);
    }
}
