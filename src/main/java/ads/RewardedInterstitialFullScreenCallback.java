/*
 * Forwards the full-screen events of a rewarded interstitial ad to the AdEventListener with its
 * own log messages. On dismissal or a failed show it nulls the ad's slot in the shared holder
 * before the listener is told.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedInterstitialFullScreenCallback extends FullScreenContentCallback {

    public final AdHolder adHolder;
    public final AdEventListener listener;

    public RewardedInterstitialFullScreenCallback(AdHolder adHolder, AdEventListener listener) {
        this.adHolder = adHolder;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        Log.d("mixad", "admob rewardedInterstitialAd was clicked.");
        this.listener.onClick();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("mixad", "admob rewardedInterstitialAd dismissed fullscreen content.");
        // Nulling first means code run from onHidden cannot pick up the finished ad again.
        adHolder.rewardedInterstitialAd = null;
        this.listener.onHidden();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The SDK's error message is only appended to the log text; the listener gets onCancelled
        // without the error.
        Log.e("mixad", "admob rewardedInterstitialAd failed to show fullscreen content." + adError.getMessage());
        adHolder.rewardedInterstitialAd = null;
        this.listener.onCancelled();
    }

    @Override
    public void onAdImpression() {
        Log.d("mixad", "admob rewardedInterstitialAd recorded an impression.");
        this.listener.onDisplayed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("mixad", "admob rewardedInterstitialAd showed fullscreen content.");
    }
}
