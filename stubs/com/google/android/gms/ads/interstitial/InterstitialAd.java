package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import adstandin.GoogleFullScreenAd;

/** Stand-in for Google Mobile Ads (play-services-ads): called members only, no network. */
public class InterstitialAd extends GoogleFullScreenAd {

    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * The context and ad request are ignored here, unlike the real SDK, which uses them to request
     * an ad over the network.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        load(new InterstitialAd(adUnitId), loadCallback);
    }

    public void show(Activity activity) {
        showAd(activity, null);
    }
}
