package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import adstandin.GoogleFullScreenAd;

/** Stand-in for Google Mobile Ads (play-services-ads): called members only, no network. */
public class RewardedAd extends GoogleFullScreenAd {

    protected RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * The context and ad request are ignored here, unlike the real SDK, which uses them to request
     * an ad over the network.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        load(new RewardedAd(adUnitId), loadCallback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showAd(activity, listener);
    }
}
