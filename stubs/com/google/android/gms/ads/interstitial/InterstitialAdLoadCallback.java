package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for Google Mobile Ads (play-services-ads): called members only, no network. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
