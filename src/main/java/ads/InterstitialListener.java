/*
 * Forwards MAX interstitial ad events to an AdEventListener, logging each under the "mixad" tag. A
 * display failure is reported as a cancellation. A shown ad is reported both as displayed and as a
 * revenue event.
 */
package ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import util.LogMessageBuilder;

public final class InterstitialListener implements MaxAdListener {
    public final AdEventListener callback;
    public final NativeAdController owner;

    public InterstitialListener(NativeAdController owner, AdEventListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        Log.i("mixad", "max onAdClicked");
        callback.onClick();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.i("mixad", "max onAdDisplayFailed");
        callback.onCancelled();
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        Log.i("mixad", LogMessageBuilder.create("max onAdDisplayed ad.getRevenue()= ").append(ad.getRevenue()).toString());
        callback.onDisplayed();
        // Revenue is scaled by one million before reporting, so 0.0025 USD arrives as 2500.0,
        // together with the network, currency, format label and a fixed version string.
        callback.trackRevenue("max", ad.getNetworkName(), ad.getRevenue() * 1000000d, "USD", 0, "Interstitial", "11.11.1");
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        Log.i("mixad", "max onAdHidden");
        callback.onHidden();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.i("mixad", LogMessageBuilder.create("max onAdLoadFailed errorCode = ").append(error.getCode()).append(" message = ").append(error.getMessage()).toString());
        callback.onLoadFailed(error.getCode());
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        Log.i("mixad", "max onAdLoaded ");
        // Passes the owner's interstitialAd field rather than the MaxAd argument, so that field
        // must already hold the loading ad or the callback receives null.
        callback.onLoaded(owner.interstitialAd);
    }
}
