package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads): called members only, no network. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
