/*
 * Forwards the user-earned-reward signal of a rewarded interstitial ad to the AdEventListener as
 * onRewardEarned. The reward's type and amount are not passed on.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedInterstitialRewardListener implements OnUserEarnedRewardListener {

    public final AdEventListener listener;

    public RewardedInterstitialRewardListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        Log.d("mixad", "admob The rewardedInterstitialAd onUserEarnedReward");
        this.listener.onRewardEarned();
    }
}
