package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads): called members only, no network. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
