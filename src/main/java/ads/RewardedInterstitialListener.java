/*
 * Relays MAX rewarded-interstitial events to an AdEventListener under the "mixad" log tag. It
 * follows the same flow as InterstitialListener and adds reward callbacks. Video start and
 * completion are only logged, and the user-rewarded event is what triggers onRewardEarned. Unlike
 * RewardedListener, it never destroys the ad.
 */
package ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import util.LogMessageBuilder;

public final class RewardedInterstitialListener implements MaxRewardedAdListener {
    public final AdEventListener callback;
    public final NativeAdController owner;

    public RewardedInterstitialListener(NativeAdController owner, AdEventListener callback) {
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
        // A failed display is reported as a cancellation, and no error details are forwarded.
        callback.onCancelled();
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        Log.i("mixad", LogMessageBuilder.create("max onAdDisplayed ad.getRevenue()= ").append(ad.getRevenue()).toString());
        callback.onDisplayed();
        // Revenue is scaled by one million, so 0.004 becomes 4000.0, and is labelled
        // InterRewarded.
        callback.trackRevenue("max", ad.getNetworkName(), ad.getRevenue() * 1000000d, "USD", 0, "InterRewarded", "11.11.1");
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
        // Hands over the owner's rewardedInterstitialAd field, which must be set before the load
        // finishes or the callback gets null.
        callback.onLoaded(owner.rewardedInterstitialAd);
    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd ad) {
        Log.i("mixad", "max onRewardedVideoCompleted ");
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd ad) {
        Log.i("mixad", "max onRewardedVideoStarted ");
    }

    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        Log.i("mixad", "max onUserRewarded ");
        // This is the only path to onRewardEarned; onRewardedVideoCompleted does not grant the
        // reward.
        callback.onRewardEarned();
    }
}
