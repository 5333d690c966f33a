/*
 * Bridges AdMob's earned-reward callback to AdEventListener.onRewardEarned; the RewardItem's type
 * and amount are not passed on, so the delegate only learns that a reward was earned.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final AdEventListener delegate;

    public RewardEarnedListener(AdEventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        //打印消息
        Log.d("mixad", "admob Ad onUserEarnedReward.");
        delegate.onRewardEarned();
    }
}
