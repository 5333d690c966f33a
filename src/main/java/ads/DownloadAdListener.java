/*
 * Wraps the caller's listener for the download interstitial placement. On display it logs
 * analytics, resets the stored download counter, stamps lastDownloadTime and marks AdManager as
 * showing an ad; hide and cancel clear that flag. The next ad is preloaded at display time for
 * most configs, but for a MAX rewarded config only after the reward is earned, and a cancel always
 * reloads. Only onHidden is forwarded to the delegate, after playback resumes when stopPlayback is
 * set.
 */
package ads;

import android.preference.PreferenceManager;
import android.util.Log;

import analytics.Analytics;
import app.dialog.PlayManager;
import music.misery.zzyy.cube.MyApplication;

public final class DownloadAdListener extends AdEventListener {
    public final AdManager owner;
    public final String placement;
    public final boolean stopPlayback;
    public final AdEventListener delegate;

    public DownloadAdListener(AdManager owner, boolean stopPlayback, AdEventListener delegate) {
        this.owner = owner;
        placement = "download_interstitial_ad";
        this.stopPlayback = stopPlayback;
        this.delegate = delegate;
    }

    @Override
    public void onDisplayed() {
        Log.i("mixad","展示 下载广告");
        // 埋点 展示广告
        Analytics.logEvent("ad_show_placement_and", "other_download");
        // 重置下载计数
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext())
                .edit().putInt("sp_download_internal_count", 0).commit();
        MixAdLoader downloadAd = owner.downloadAd;
        // Preloading here is skipped exactly for a config named max whose url is rewarded; that
        // pair defers the reload to onRewardEarned, and any other pair, or a missing loader or
        // config, reloads now.
        if (downloadAd == null
                || downloadAd.currentConfig == null
                || !downloadAd.currentConfig.name.equals("max")
                || !owner.downloadAd.currentConfig.url.equals("rewarded")) {
            //预加载下一个下载广告
            owner.loadDownloadAd(placement);
        }
        //记录 下载广告时间 信息
        owner.lastDownloadTime = System.currentTimeMillis();
        //当前 展示 下载广告
        owner.adShowing = true;
        // 埋点 广告请求
        Analytics.logEvent("ad_req_placement_and", "other_download");
    }

    @Override
    public void onHidden() {
        if (stopPlayback) {
            //继续播放
            PlayManager.getInstance().play();
        }
        owner.adShowing = false;
        delegate.onHidden();
    }

    @Override
    public void onClick() {
        // 埋点 点击
        Analytics.logEvent("ad_click_and", "other_download");
    }

    @Override
    public void onRewardEarned() {
        MixAdLoader downloadAd = owner.downloadAd;
        if (downloadAd != null
                && downloadAd.currentConfig != null
                && downloadAd.currentConfig.name.equals("max")
                && owner.downloadAd.currentConfig.url.equals("rewarded")) {
            //继续 加载广告
            owner.loadDownloadAd(placement);
        }

    }

    @Override
    public void onCancelled() {
        // 继续 加载广告
        owner.loadDownloadAd(placement);
        owner.adShowing = false;
        // 埋点 广告请求
        Analytics.logEvent("ad_req_placement_and", "other_download");
    }
}
