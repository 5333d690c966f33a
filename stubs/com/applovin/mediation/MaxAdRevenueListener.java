package com.applovin.mediation;

/** Stand-in for AppLovin MAX (applovin-sdk): called members only, no network. */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
