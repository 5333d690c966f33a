package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads): called members only, no network. */
public final class AdapterResponseInfo {
    private final String adSourceName;

    public AdapterResponseInfo(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }
}
