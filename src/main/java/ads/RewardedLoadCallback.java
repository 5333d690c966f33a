/*
 * Handles the load result of a rewarded ad. A loaded ad is put in the shared holder, announced to
 * the listener and given a paid listener that reports revenue; a failure passes the SDK error code
 * on.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final AdHolder adHolder;
    public final AdEventListener listener;

    public RewardedLoadCallback(AdHolder adHolder, AdEventListener listener) {
        this.adHolder = adHolder;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.i("mixad", "admob onAdFailedToLoad error : " + loadAdError.toString());
        this.listener.onLoadFailed(loadAdError.getCode());
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        adHolder.rewardedAd = rewardedAd;
        Log.i("mixad", "admob rewardAd onAdLoaded");
        this.listener.onLoaded(rewardedAd);
        // The paid listener keeps this exact ad, so its revenue is still reported after the holder
        // slot is cleared or replaced.
        rewardedAd.setOnPaidEventListener(new RewardedPaidListener(this, rewardedAd));
    }
}
