package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

/** Stand-in for AppLovin MAX (applovin-sdk): called members only, no network. */
public class MaxAd {
    private final String adUnitId;
    private final MaxNativeAd nativeAd;

    public MaxAd(String adUnitId, MaxNativeAd nativeAd) {
        this.adUnitId = adUnitId;
        this.nativeAd = nativeAd;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** A placeholder earns nothing. */
    public double getRevenue() {
        return 0d;
    }

    public String getNetworkName() {
        return "Placeholder";
    }

    public MaxNativeAd getNativeAd() {
        return nativeAd;
    }
}
