/*
 * Load listener for the settings reward placement: once an ad loads, it shows AdManager's
 * settingRewardAd at once, passing this placement and the caller's delegate. onCancelled is not
 * overridden and so keeps the base no-op.
 */
package ads;

public final class RewardAdListener extends AdEventListener {
    public final AdManager owner;
    public final String placement;
    public final AdEventListener delegate;

    public RewardAdListener(AdManager owner, AdEventListener delegate) {
        this.owner = owner;
        placement = "setting_reward_ad";
        this.delegate = delegate;
    }

    @Override
    public void onLoaded(Object unused) {
        // 加载完成后展示奖励广告
        owner.settingRewardAd.show(placement, delegate);
    }

    // 其余回调不做处理
    @Override
    public void onClick() {}

    @Override
    public void onHidden() {}

    @Override
    public void onDisplayed() {}

    @Override
    public void onLoadFailed(int errorCode) {}

    @Override
    public void onRewardEarned() {}
}
