package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (play-services-ads): called members only, no network. */
public interface RewardItem {
    int getAmount();

    String getType();
}
