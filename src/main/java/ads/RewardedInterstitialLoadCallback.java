/*
 * Handles the load result of a rewarded interstitial ad. A loaded ad is stored in the shared
 * holder, and success or the failure code is reported to the AdEventListener.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {

    public final AdHolder adHolder;
    public final AdEventListener listener;

    public RewardedInterstitialLoadCallback(AdHolder adHolder, AdEventListener listener) {
        this.adHolder = adHolder;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        super.onAdLoaded(rewardedInterstitialAd);
        Log.i("mixad", "admob interstitialRewardAd onAdLoaded");
        adHolder.rewardedInterstitialAd = rewardedInterstitialAd;
        this.listener.onLoaded(rewardedInterstitialAd);
        // The paid listener gets only this callback and later reads the ad back through adHolder,
        // so it reports from whatever ad the slot holds when the event fires.
        adHolder.rewardedInterstitialAd.setOnPaidEventListener(new RewardedInterstitialPaidListener(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.i("mixad", "admob onAdFailedToLoad error : " + loadAdError.toString());
        this.listener.onLoadFailed(loadAdError.getCode());
        // The slot is cleared after the listener call, so the listener still sees its prior value
        // during onLoadFailed.
        adHolder.rewardedInterstitialAd = null;
    }
}
