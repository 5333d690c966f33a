/*
 * Relays MAX rewarded-ad events to an AdEventListener and ends the life of the owner's rewardedAd.
 * That instance is destroyed when display fails and when the user earns the reward, each time
 * before the callback runs. Hidden, click and load events are only logged and forwarded.
 */
package ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import util.LogMessageBuilder;

public final class RewardedListener implements MaxRewardedAdListener {
    public final AdEventListener callback;
    public final NativeAdController owner;

    public RewardedListener(NativeAdController owner, AdEventListener callback) {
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
        // The field is read from the owner at event time; the null check skips destroy when no
        // rewarded ad is stored.
        MaxRewardedAd maxRewardedAd = owner.rewardedAd;
        if (maxRewardedAd != null) {
            // The owner's field is not cleared, so it keeps pointing at the destroyed instance
            // until something replaces it.
            maxRewardedAd.destroy();
        }
        callback.onCancelled();
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        Log.i("mixad", "max onAdDisplayed");
        Log.i("mixad", "max onAdDisplayed ad.getRevenue()= " + ad.getRevenue());
        callback.onDisplayed();
        // Revenue is scaled by one million, so 0.01 USD is reported as 10000.0 under the Rewarded
        // format.
        callback.trackRevenue("max", ad.getNetworkName(), ad.getRevenue() * 1000000d, "USD", 0, "Rewarded", "11.11.1");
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
        Log.i("mixad", "max onAdLoaded");
        // Passes the owner's rewardedAd field rather than the MaxAd argument, so that field must
        // be set before the load completes.
        callback.onLoaded(owner.rewardedAd);
    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd ad) {
        Log.i("mixad", "max onRewardedVideoCompleted");
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd ad) {
        Log.i("mixad", "max onRewardedVideoStarted");
    }

    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        Log.i("mixad", "max onUserRewarded");
        MaxRewardedAd maxRewardedAd = owner.rewardedAd;
        if (maxRewardedAd != null) {
            // The ad is destroyed before onRewardEarned runs, so that handler must not use the
            // owner's rewardedAd.
            maxRewardedAd.destroy();
        }
        callback.onRewardEarned();
    }
}
