package com.applovin.mediation.nativeAds;

/** Stand-in for AppLovin MAX (applovin-sdk): called members only, no network. */
public class MaxNativeAd {
    public String getTitle() {
        return "Placeholder ad";
    }

    public String getBody() {
        return "A stand-in native ad";
    }

    public String getCallToAction() {
        return "Open";
    }
}
