/*
 * Wraps the caller's listener for the play interstitial placement. Display records lastPlayAdTime,
 * logs show analytics, sets AdManager.adShowing, forwards onDisplayed, requests the next play ad
 * and logs a request event. Hide resumes playback when asked, clears the flag, stamps the time
 * again and forwards; cancel clears the flag and forwards; clicks are only logged.
 */
package ads;

import android.util.Log;

import java.util.Objects;

import analytics.Analytics;
import app.dialog.PlayManager;

public final class InterstitialAdListener extends AdEventListener {
    public final AdManager owner;
    public final String placement;
    public final boolean stopPlayback;
    public final AdEventListener delegate;

    public InterstitialAdListener(AdManager owner, boolean stopPlayback, AdEventListener delegate) {
        this.owner = owner;
        this.stopPlayback = stopPlayback;
        this.delegate = delegate;
        // Fixed here, so every placement switch below resolves to its play_interstitial_ad branch,
        // logging play_show.
        placement = "play_interstitial_ad";
    }

    @Override
    public void onDisplayed() {
        Log.i("mixad", "展示 播放广告");
        //记录 时间表
        owner.lastPlayAdTime = System.currentTimeMillis();
        //switch  埋点记录
        switch (Objects.requireNonNull(placement)) {
            case "pause_interstitial_ad":
                Analytics.logEvent("ad_show_placement_and", "pause_show");
                break;
            case "play_interstitial_ad":
                Analytics.logEvent("ad_show_placement_and", "play_show");
                break;
            case "notification_active_play":
                Analytics.logEvent("ad_show_placement_and", "notification_active_play");
                break;
        }
        //播放广告展示
        owner.adShowing = true;
        // The delegate hears of the display before the next play ad load is requested.
        delegate.onDisplayed();

        //继续 加载播放广告
        owner.loadPlayAd(placement);

        // The placement is first mapped to a key and the key then picks the request event; with
        // play_interstitial_ad the key becomes 2 and play_show is logged. A key left at -1 matches
        // no case and logs nothing.
        int key = -1;
        switch (Objects.requireNonNull(placement)) {
            case "pause_interstitial_ad":
                key = 0;
                break;
            case "notification_active_play":
                key = 1;
                break;
            case "play_interstitial_ad":
                key = 2;
                break;
        }
        switch (key) {
            case 0:
                Analytics.logEvent("ad_req_placement_and", "pause_show");
                break;
            case 1:
                Analytics.logEvent("ad_req_placement_and", "notification_active_play");
                break;
            case 2:
                Analytics.logEvent("ad_req_placement_and", "play_show");
                break;
        }
    }

    @Override
    public void onHidden() {
        if (stopPlayback) {
            //继续播放
            PlayManager.getInstance().play();
        }
        owner.adShowing = false;
        // Stamped again on hide, so lastPlayAdTime ends up holding the close time rather than the
        // show time.
        owner.lastPlayAdTime = System.currentTimeMillis();
        delegate.onHidden();
    }

    @Override
    public void onClick() {
        switch (Objects.requireNonNull(placement)) {
            case "pause_interstitial_ad":
                Analytics.logEvent("ad_click_and", "pause_show");
                break;
            case "play_interstitial_ad":
                Analytics.logEvent("ad_click_and", "play_show");
                break;
            case "notification_active_play":
                Analytics.logEvent("ad_click_and", "notification_active_play");
                break;
        }
    }

    @Override
    public void onCancelled() {
        owner.adShowing = false;
        delegate.onCancelled();
    }
}
