package com.google.android.gms.ads.mediation;

/** Stand-in for Google Mobile Ads (play-services-ads): called members only, no network. */
public interface MediationInterstitialAdapter {
}
