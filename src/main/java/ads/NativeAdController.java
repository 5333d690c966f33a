/*
 * Holds MAX ad objects and loads native ads. loadNativeAd builds a fresh loader, attaches a
 * revenue listener and an event listener that both relay to the given AdEventListener, then starts
 * the load into the supplied view. The interstitial, app-open, rewarded and rewarded-interstitial
 * fields are not assigned here. The listener classes read them when a load completes.
 */
package ads;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import util.LogMessageBuilder;

public final class NativeAdController {
    public MaxNativeAdLoader nativeAdLoader;
    public MaxNativeAdView nativeAdView;
    public MaxInterstitialAd interstitialAd;
    public MaxAppOpenAd appOpenAd;
    public MaxRewardedAd rewardedAd;
    public MaxRewardedInterstitialAd rewardedInterstitialAd;

    public final void loadNativeAd(Context context, final MaxNativeAdView binder, String unitId, final AdEventListener listener) {
        // Each call replaces the previous loader reference, so this object keeps only the most
        // recent load's loader.
        this.nativeAdLoader = new MaxNativeAdLoader(unitId, context);
        nativeAdLoader.setRevenueListener(new NativeRevenueListener(listener));
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public final void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
                Log.i("mixad", "max onNativeAdClicked");
                listener.onClick();
            }

            @Override
            public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                Log.i("mixad", LogMessageBuilder.create("max onNativeAdLoadFailed errorCode = ").append(error.getCode()).append(" message = ").append(error.getMessage()).toString());
                listener.onLoadFailed(error.getCode());
            }

            @Override
            public final void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
                super.onNativeAdLoaded(nativeAdView, ad);
                Log.i("mixad", "max onNativeAdLoaded");
                // The loaded view may be null; it is stored on the controller before the listener
                // is notified, so onLoaded handlers can already read it here.
                NativeAdController.this.nativeAdView = nativeAdView;
                // The listener receives the native ad object, not the view.
                listener.onLoaded(ad.getNativeAd());
            }
        });
        nativeAdLoader.loadAd(binder);
    }
}
