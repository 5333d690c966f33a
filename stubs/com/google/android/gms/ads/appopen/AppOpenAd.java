package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

import adstandin.GoogleFullScreenAd;

/** Stand-in for Google Mobile Ads (play-services-ads): called members only, no network. */
public class AppOpenAd extends GoogleFullScreenAd {

    protected AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * The context and ad request are ignored here, unlike the real SDK, which uses them to request
     * an ad over the network.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
        load(new AppOpenAd(adUnitId), loadCallback);
    }

    public void show(Activity activity) {
        showAd(activity, null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
