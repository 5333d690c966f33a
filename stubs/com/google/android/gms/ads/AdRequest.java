package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads): called members only, no network. */
public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
