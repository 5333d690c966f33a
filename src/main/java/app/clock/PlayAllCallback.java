/*
 * Ad listener handed to the play-all ad; cancelling or hiding the ad triggers nothing.
 */
package app.clock;

import ads.AdEventListener;

public final class PlayAllCallback extends AdEventListener {

    // 实现广告事件回调
    @Override
    public void onCancelled() {
        // 广告关闭回调（空实现）
    }

    @Override
    public void onHidden() {
        // 广告隐藏回调（空实现）
    }
}
