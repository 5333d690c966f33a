package app.clock;

import ads.AdEventListener;

// 广告事件监听类（实现播放随机广告后的回调）
public final class PlayRandomCallback extends AdEventListener {

    // 广告取消回调（空实现）
    @Override
    public void onCancelled() {}

    // 广告隐藏回调（空实现）
    @Override
    public void onHidden() {}
}
