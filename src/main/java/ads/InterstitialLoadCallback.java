/*
 * Receives the result of an interstitial load. On success it stores the ad in the shared holder,
 * tells the listener and attaches a paid listener for revenue reporting. On failure it reports the
 * SDK error code and clears the slot.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AdHolder adHolder;
    public final AdEventListener listener;

    public InterstitialLoadCallback(AdHolder adHolder, AdEventListener listener) {
        this.adHolder = adHolder;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        Log.i("mixad", "admob onAdLoaded");
        // The ad is stored before onLoaded, so the listener can already find it in the holder.
        adHolder.interstitialAd = interstitialAd;
        this.listener.onLoaded(interstitialAd);
        // The paid listener gets this callback as owner to reach its listener, and keeps this
        // exact ad.
        interstitialAd.setOnPaidEventListener(new InterstitialPaidListener(this, interstitialAd));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.i("mixad", "admob onAdFailedToLoad error : " + loadAdError.toString());
        this.listener.onLoadFailed(loadAdError.getCode());
        adHolder.interstitialAd = null;
    }
}
