package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import adstandin.PlaceholderAd;

/**
 * Stand-in for AppLovin MAX's native ad loader: renders a placeholder ad into the given view on
 * the main thread; revenue is paid when that view is first shown.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxAdRevenueListener revenueListener;
    private MaxNativeAdListener nativeAdListener;

    /**
     * The context is ignored in this stub, while AppLovin MAX's loader uses it to reach its SDK
     * instance.
     */
    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        nativeAdListener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        PlaceholderAd.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoadFailed(adUnitId, new MaxError(-5001, "Invalid ad unit id"));
                }
                return;
            }
            MaxAd ad = new MaxAd(adUnitId, new MaxNativeAd());
            if (view != null) {
                view.render(ad, () -> {
                    if (revenueListener != null) {
                        revenueListener.onAdRevenuePaid(ad);
                    }
                }, () -> {
                    if (nativeAdListener != null) {
                        nativeAdListener.onNativeAdClicked(ad);
                    }
                });
            }
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(view, ad);
            }
        });
    }
}
