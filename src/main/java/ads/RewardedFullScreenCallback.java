/*
 * Rewarded-ad counterpart of the interstitial display callback. Clicks, impressions, dismissal and
 * show failures are logged and forwarded to the AdEventListener. The rewarded slot is emptied
 * after dismissal or a failed show.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {

    public final AdHolder adHolder;
    public final AdEventListener listener;

    public RewardedFullScreenCallback(AdHolder adHolder, AdEventListener listener) {
        this.adHolder = adHolder;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        Log.d("mixad", "admob Ad was clicked.");
        this.listener.onClick();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("mixad", "admob Ad dismissed fullscreen content.");
        // Unlike the failure path, onHidden runs before the slot is cleared, so the listener can
        // still read the rewarded ad from the holder during that call.
        this.listener.onHidden();
        adHolder.rewardedAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("mixad", "admob Ad failed to show fullscreen content.");
        adHolder.rewardedAd = null;
        this.listener.onCancelled();
    }

    @Override
    public void onAdImpression() {
        Log.d("mixad", "admob Ad recorded an impression.");
        this.listener.onDisplayed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("mixad", "admob Ad showed fullscreen content.");
    }
}
