/*
 * Coordinates the app's full-screen and native ads through one shared manager reached by
 * getInstance. Each placement group has its own MixAdLoader field: play, splash/open, other,
 * download, settings reward, library native and search native. A periodically refreshed
 * highValueAd is tried first by every interstitial show method. Each show method checks a stored
 * show cap, network availability and minimum time gaps against the last*Time timestamps, which the
 * display and dismissal callbacks update. When a show method can't display, it drops or
 * re-requests its loader so that a later call finds an ad ready. Most branches also log request,
 * need-show, show and click events to Analytics under a placement-specific label.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import analytics.Analytics;
import music.misery.zzyy.cube.MyApplication;
import app.dialog.PlayManager;
import app.support.AppPrefs;

/**
 * Built lazily through getInstance. The constructor starts the refreshTask chain, so creating the
 * object also starts background preloading of highValueAd.
 */
public final class AdManager {
    /**
     * The object getInstance hands out; it stays null until the first call creates it.
     */
    public static AdManager instance;
    /**
     * Bound to the main looper, so refreshTask and everything it loads run on the UI thread no
     * matter which thread first calls getInstance.
     */
    public Handler mainHandler;

    /**
     * Loader for the splash, open and notification placements. loadSplashAd replaces it with a
     * fresh loader after each display.
     */
    public MixAdLoader splashAd;
    /**
     * Epoch milliseconds of the last play or pause ad display or dismissal. The starting 0 makes
     * every gap check pass until a first ad has been shown.
     */
    public long lastPlayAdTime = 0L;
    /**
     * Stamped by splash, open and notification displays and dismissals; showSplashAd compares it
     * against getSameInterval, and the other show methods compare it against their own gaps.
     */
    public long lastSplashTime = 0L;
    /**
     * Stamped by download-placement displays and dismissals; read by showSplashAd and showPlayAd,
     * and by showOtherAd for non-download placements.
     */
    public long lastDownloadTime = 0L;
    /**
     * Stamped by every placement that isn't a splash, download, play or pause placement, such as
     * search, playlist, like or tab switch.
     */
    public long lastOtherAdTime = 0L;
    /**
     * Set true when an interstitial is displayed and false on hidden or cancelled. Only
     * showSplashAd reads it, to avoid stacking an open ad over another ad.
     */
    public boolean adShowing = false;

    /**
     * Loader for play_interstitial_ad. loadPlayAd replaces it after each display.
     */
    public MixAdLoader playAd;
    /**
     * Loader for the settings reward ad. It is reused while loaded or loading, and replaced only
     * once it is neither.
     */
    public MixAdLoader settingRewardAd;
    /**
     * Library native loader. Its onLoaded forwards the ad to every entry in nativeHomeListeners.
     */
    public MixAdLoader libraryNativeAd;
    /**
     * Search native loader. Its onLoaded forwards the ad to every entry in nativeSearchListeners.
     */
    public MixAdLoader searchNativeAd;
    /**
     * Loader kept for download placements. It is reused while loaded or loading, and dropped once
     * isExpired reports true.
     */
    public MixAdLoader downloadAd;
    /**
     * Shared by all interstitial placements. Whichever show method first finds it loaded displays
     * it, and showHighValueAd then sets it to null and requests a replacement.
     */
    public MixAdLoader highValueAd;
    /**
     * Combined loader for the search, playlist, download, like, tab-switch and notification
     * placements. loadOtherAd always replaces it.
     */
    public MixAdLoader otherAd;

    // Preloads the high-value ad every two minutes
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Repeated ticks don't stack requests, because loadHighValueAd returns early while
            // highValueAd is loaded or still loading. The placement passed here is the one its
            // display callback later hands to loadOtherAd.
            AdManager.this.loadHighValueAd("play_interstitial_ad");
            // Re-posts the same Runnable: 120000 ms is two minutes. The chain continues until the
            // Runnable is removed from mainHandler.
            AdManager.this.mainHandler.postDelayed(this, 120000L);
        }
    };
    /**
     * When set by a splash screen, the splash loader's onLoaded uses it to decide whether to show
     * the just-loaded ad at once.
     */
    public AppStateListener openAdListener;

    /**
     * Receives the library native ad through onLoaded each time loadLibraryNativeAd's loader
     * finishes. Managed by addNativeHomeListener and removeNativeHomeListener.
     */
    public ArrayList<AdEventListener> nativeHomeListeners = new ArrayList<>();
    /**
     * Receives the search native ad through onLoaded each time loadSearchNativeAd's loader
     * finishes; the public list is iterated exactly as it stands.
     */
    public ArrayList<AdEventListener> nativeSearchListeners = new ArrayList<>();

    public AdManager() {
        // Handler on the main looper.
        mainHandler = new Handler(Looper.getMainLooper());
        // A zero delay still posts rather than runs. The first preload happens on a later
        // main-loop turn, after the constructor and getInstance have returned.
        mainHandler.postDelayed(refreshTask, 0L);
    }

    /**
     * Turns a placement name into the numeric string that showHighValueAd logs as the
     * ad_need_show_and value. For example, "play_interstitial_ad" gives "4", and a name not listed
     * gives "-1".
     */
    public String getPlacementCode(String placement) {
        switch (placement) {
            case "pause_interstitial_ad":
                return String.valueOf(9);
            case "playlist_interstitial_ad":
                return String.valueOf(7);
            case "download_interstitial_ad":
                return String.valueOf(8);
            case "search_interstitial_ad":
                return String.valueOf(6);
            case "notification_active_play":
                return String.valueOf(12);
            case "cool_splash_open_ad":
                return String.valueOf(0);
            case "play_interstitial_ad":
                return String.valueOf(4);
            case "library_native_ad":
                return String.valueOf(2);
            case "like_interstitial_ad":
                return String.valueOf(10);
            case "hot_splash_ad":
                return String.valueOf(3);
            case "tab_switch_interstitial_ad":
                return String.valueOf(11);
            case "search_native_ad":
                return String.valueOf(1);
            default:
                return String.valueOf(-1);
        }
    }

    /**
     * Creates the manager on the first call and returns the same object afterwards. The check and
     * assignment use a plain static field with no locking.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Always builds a new loader and starts it. Unlike the interstitial loaders, there is no
     * show-cap or in-flight check, so each call discards any previous search native loader.
     */
    public void loadSearchNativeAd() {
        searchNativeAd = new MixAdLoader("search_native_ad", "NVsearch", new AdEventListener() {
            @Override
            public void onDisplayed() {
                // Chains a reload as soon as one ad is displayed, so the next container that asks
                // has a fresh ad or a request in flight.
                loadSearchNativeAd();
                Analytics.logEvent("ad_req_placement_and", "native_search_show");
            }

            @Override
            public void onLoadFailed(int errorCode) {
                Analytics.logLoadError("native_search", String.valueOf(errorCode));
            }

            @Override
            public void onClick() {
                Analytics.logEvent("ad_click_and", "native_search");
            }

            @Override
            public void onHidden() {}

            @Override
            public void onLoaded(Object ad) {
                // Pushes the loaded ad object to every registered search listener, which places it
                // in its own view.
                for (AdEventListener listener : nativeSearchListeners) {
                    listener.onLoaded(ad);
                }
            }
        });
        Log.i("mixad", "加载 search原生广告 positionId = NVsearch");
        // Only startLoad begins the request; constructing the MixAdLoader by itself is not enough.
        searchNativeAd.startLoad();
    }

    /**
     * Prepares the download-placement ad ahead of time. The placement string is kept in the loader
     * and used for its callbacks.
     */
    public void loadDownloadAd(String placement) {
        // Global cap: once the stored shown-ad count reaches AdConfig2's limit, no request is
        // made. For example, with count 5 and limit 5 the method returns.
        if (AppPrefs.getAdShowCount() >= AdConfig2.getInstance().getShowCount()) {
            Log.d("mixad", "展示次数已达到上限" + AppPrefs.getAdShowCount());
            return;
        }
        // Keeps an ad that is ready or on its way instead of replacing it with a duplicate
        // request.
        if (downloadAd != null && (downloadAd.loaded || downloadAd.loading)) {
            Log.d("mixad", "下载广告已加载完成..." + downloadAd.loaded);
            Log.d("mixad", "下载广告已加载中..." + downloadAd.loading);
            return;
        }
        downloadAd = new MixAdLoader(placement, "mixIVDownload", new AdEventListener() {
            @Override
            public void onDisplayed() {
                Log.i("mixad", "下载激励视频广告展示");
                // This stamp feeds the download gap checks in showSplashAd, showPlayAd and
                // showOtherAd.
                AdManager.this.lastDownloadTime = System.currentTimeMillis();
            }

            @Override
            public void onHidden() {}

            @Override
            public void onLoadFailed(int errorCode) {
                // Load failures are reported under the download label, whatever placement was
                // passed.
                Analytics.logLoadError("other_download", String.valueOf(errorCode));
            }
        });
        Log.i("mixad", "加载 下载激励广告 positionId = mixIVplay");
        downloadAd.startLoad();
    }

    /**
     * No in-flight check here, so each call replaces splashAd with a new loader. The placement is
     * captured for the callbacks, including the reload chained from onDisplayed.
     */
    public void loadSplashAd(final String placement) {
        if (AppPrefs.getAdShowCount() >= AdConfig2.getInstance().getShowCount()) {
            Log.d("mixad", "展示次数已达到上限" + AppPrefs.getAdShowCount());
            return;
        }
        splashAd = new MixAdLoader(placement, "mixIVswitchback", new AdEventListener() {
            @Override
            public void onDisplayed() {
                // Requests the next open ad as soon as this one appears, so a later open finds one
                // ready.
                loadSplashAd(placement);
                Analytics.logEvent("ad_req_placement_and", "open_show");
            }

            @Override
            public void onLoadFailed(int errorCode) {
                // Only the three splash-type placements map to a failure label; any other
                // placement logs nothing.
                switch (placement) {
                    case "notification_active_play":
                        Analytics.logLoadError("notification_active_play", String.valueOf(errorCode));
                        break;
                    case "cool_splash_open_ad":
                        Analytics.logLoadError("open_cool", String.valueOf(errorCode));
                        break;
                    case "hot_splash_ad":
                        Analytics.logLoadError("open_hot", String.valueOf(errorCode));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onLoaded(Object ad) {
                // Handles the case where a splash screen is waiting for this load. The ad is shown
                // at once only if the screen has neither moved on (isJump) nor stopped.
                AppStateListener stateListener = AdManager.this.openAdListener;
                if (stateListener != null) {
                    // The open-ad listener is the splash screen's state listener
                    AppStateListener handler = stateListener;
                    Log.i("mixad", "setOpenAdListener onAdLoaded isJump = " + handler.isJump());
                    Activity activity = handler.getActivity();
                    if (!handler.isJump() && !handler.isStopped()) {
                        Log.i("mixad", "splash showAd");
                        if (!handler.isJump()) {
                            // If the application object isn't MyApplication, the ad is skipped and
                            // the waiting screen goes straight to the main screen.
                            if (!(activity.getApplication() instanceof MyApplication)) {
                                Log.e("mixad", "Failed to cast application to MyApplication.");
                                handler.jumpToMain();
                            } else {
                                // Routes through showSplashAd, so the cap, adShowing, network and
                                // gap checks can still stop the ad. The placement here is always
                                // cool_splash_open_ad, whatever placement this loader was built
                                // with.
                                AdManager.getInstance().showSplashAd("cool_splash_open_ad",
                                        handler.getSplashAdListener());
                            }
                        }
                    }
                }
            }

            @Override
            public void onHidden() {}
        });
        Log.i("mixad", "加载 热启动广告 positionId = mixIVswitchback");
        // Starts the splash request; until it completes, splashAd.loading is what the show paths
        // check.
        splashAd.startLoad();
    }

    /**
     * Preloads the shared high-value ad; refreshTask calls it every two minutes. The placement
     * only shapes the follow-up loadOtherAd call.
     */
    public void loadHighValueAd(final String placement) {
        if (AppPrefs.getAdShowCount() >= AdConfig2.getInstance().getShowCount()) {
            Log.d("mixad", "展示次数已达到上限" + AppPrefs.getAdShowCount());
            return;
        }
        // A loaded or in-flight high-value ad is left alone, which is what makes the two-minute
        // refresh harmless.
        if (highValueAd != null && (highValueAd.loaded || highValueAd.loading)) {
            Log.d("mixad", "高价值广告已加载完成..." + highValueAd.loaded);
            Log.d("mixad", "高价值广告加载中..." + highValueAd.loading);
            return;
        }
        Log.d("mixad", "加载高价值广告...");
        highValueAd = new MixAdLoader(placement, "mixIV_h", new AdEventListener() {
            @Override
            public void onHidden() {}

            @Override
            public void onDisplayed() {
                // A high-value display also starts a fresh otherAd load for the same placement.
                loadOtherAd(placement);
            }
        });
        Log.i("mixad", "加载 高价广告位 positionId = mixIV_h");
        // Starts the high-value request; showHighValueAd later reads its loaded and loading flags
        // to choose a branch.
        highValueAd.startLoad();
    }

    /**
     * Requests the combined other-placements ad. Each call replaces otherAd, including from the
     * display callbacks, which chain the next load.
     */
    public void loadOtherAd(final String placement) {
        if (AppPrefs.getAdShowCount() >= AdConfig2.getInstance().getShowCount()) {
            Log.d("mixad", "展示次数已达到上限" + AppPrefs.getAdShowCount());
            return;
        }
        otherAd = new MixAdLoader(placement, "mixIVother", new AdEventListener() {
            @Override
            public void onDisplayed() {
                // Reloads right after display so the next search, playlist or tab ad is already on
                // its way.
                AdManager.this.loadOtherAd(placement);
                Analytics.logEvent("ad_req_placement_and", "other_show");
            }

            @Override
            public void onLoadFailed(int errorCode) {
                // Maps each placement to its failure label; placements not listed report nothing.
                switch (placement) {
                    case "playlist_interstitial_ad":
                        Analytics.logLoadError("other_playlist", String.valueOf(errorCode));
                        break;
                    case "download_interstitial_ad":
                        Analytics.logLoadError("other_download", String.valueOf(errorCode));
                        break;
                    case "search_interstitial_ad":
                        Analytics.logLoadError("other_search", String.valueOf(errorCode));
                        break;
                    case "notification_active_play":
                        Analytics.logLoadError("notification_active_play", String.valueOf(errorCode));
                        break;
                    case "like_interstitial_ad":
                        Analytics.logLoadError("other_like", String.valueOf(errorCode));
                        break;
                    case "tab_switch_interstitial_ad":
                        Analytics.logLoadError("other_tab", String.valueOf(errorCode));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onHidden() {}
        });
        Log.i("mixad", "加载 搜索/下载/播放列表合并广告位 positionId = mixIVother");
        otherAd.startLoad();
    }

    /**
     * Builds and starts the play interstitial loader. It has no in-flight guard, so showPlayAd
     * checks loading itself before calling.
     */
    public void loadPlayAd(final String placement) {
        if (AppPrefs.getAdShowCount() >= AdConfig2.getInstance().getShowCount()) {
            Log.d("mixad", "展示次数已达到上限" + AdConfig2.getInstance().getShowCount());
            return;
        }
        playAd = new MixAdLoader(placement, "mixIVplay", new AdEventListener() {
            @Override
            public void onDisplayed() {
                // Chains the next play ad as soon as one is displayed.
                AdManager.this.loadPlayAd(placement);
                Analytics.logEvent("ad_req_placement_and", "play_show");
            }

            @Override
            public void onLoadFailed(int errorCode) {
                // Only pause, notification and play placements produce a failure label.
                switch (placement) {
                    case "pause_interstitial_ad":
                        Analytics.logLoadError("play_pause", String.valueOf(errorCode));
                        break;
                    case "notification_active_play":
                        Analytics.logLoadError("notification_active_play", String.valueOf(errorCode));
                        break;
                    case "play_interstitial_ad":
                        Analytics.logLoadError("play_play", String.valueOf(errorCode));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onHidden() {}
        });
        Log.i("mixad", "加载 播放广告 positionId = mixIVplay");
        playAd.startLoad();
    }

    /**
     * Not subject to the show cap, unlike the interstitial loaders. The caller's listener is
     * wrapped in RewardAdListener together with this manager, and the wrapper becomes the loader's
     * callback.
     */
    public void loadSettingRewardAd(AdEventListener listener) {
        if (settingRewardAd != null && (settingRewardAd.loaded || settingRewardAd.loading)) {
            Log.d("mixad", "设置激励视频广告已加载完成..." + settingRewardAd.loaded);
            Log.d("mixad", "设置激励视频广告已加载中..." + settingRewardAd.loading);
            return;
        }
        // The request event is logged only when a new load actually starts, not when an existing
        // loaded or loading ad is reused.
        Analytics.logEvent("ad_req_placement_and", "setting");
        settingRewardAd = new MixAdLoader("setting_reward_ad", "mixIVSetting", new RewardAdListener(this, listener));
        Log.i("mixad", "加载 设置激励视频广告 positionId = mixIVSetting");
        settingRewardAd.startLoad();
    }

    /**
     * Like loadSearchNativeAd, this always replaces the loader, with no cap or in-flight check.
     */
    public void loadLibraryNativeAd() {
        libraryNativeAd = new MixAdLoader("library_native_ad", "mixnative", new AdEventListener() {
            @Override
            public void onDisplayed() {
                // Reloads after each display so the library screen gets a new native ad next time.
                loadLibraryNativeAd();
                Analytics.logEvent("ad_req_placement_and", "native_home_show");
            }

            @Override
            public void onLoadFailed(int errorCode) {
                Analytics.logLoadError("native_cool", String.valueOf(errorCode));
            }

            @Override
            public void onClick() {
                Analytics.logEvent("ad_click_and", "native_home");
            }

            @Override
            public void onHidden() {}

            @Override
            public void onLoaded(Object ad) {
                // Delivers the loaded ad to every home listener registered through
                // addNativeHomeListener.
                for (AdEventListener listener : nativeHomeListeners) {
                    listener.onLoaded(ad);
                }
            }
        });
        Log.i("mixad", "加载 library原生广告 positionId = mixnative");
        libraryNativeAd.startLoad();
    }

    /**
     * Moves a MAX native view into container. A View can have only one parent, so the view is
     * detached from any previous parent first; otherwise addView throws IllegalStateException. A
     * null container leaves the view detached and unshown.
     */
    public void attachNativeAdView(FrameLayout container, MaxNativeAdView maxNativeAdView) {
        try {
            if (maxNativeAdView.getParent() != null) {
                ((ViewGroup) maxNativeAdView.getParent()).removeView(maxNativeAdView);
            }
            if (container != null) {
                // Clears old content so only this ad is in the container, and makes the container
                // visible in case it was hidden while empty.
                container.removeAllViews();
                container.setVisibility(View.VISIBLE);
                container.addView(maxNativeAdView);
            }
        } catch (IllegalStateException alreadyAdded) {
            Log.e("mixad", alreadyAdded.getMessage(), alreadyAdded);
            if (maxNativeAdView.getParent() != null) {
                ((ViewGroup) maxNativeAdView.getParent()).removeView(maxNativeAdView);
            }
        } catch (Exception e) {
            // Any other failure is only logged; the container keeps whatever state it had reached.
            Log.e("mixad", e.getMessage(), e);
        }
    }

    /**
     * Shows the loaded search native ad in container. While none is loaded or loading, one is
     * requested and its listeners hear when it arrives.
     */
    public void showBigNativeAd(FrameLayout container) {
        // Reads the field once so every check below sees the same loader, even if a reload
        // replaces the field.
        MixAdLoader loader = searchNativeAd;
        // A MAX ad needs its prepared nativeAdView to be shown. An AdMob NativeAd object instead
        // goes through SmallNativeAdAdapter, which builds the view.
        if (loader != null && loader.loadedAd instanceof MaxNativeAd && loader.nativeAdView != null) {
            attachNativeAdView(container, loader.nativeAdView);
        } else if (loader != null && loader.loadedAd instanceof NativeAd) {
            SmallNativeAdAdapter.showAdmobNativeAd(container, (NativeAd) loader.loadedAd);
        } else if (loader == null || !loader.loading) {
            loadSearchNativeAd();
        }
    }

    /**
     * Download-placement show path. Each skip returns without calling the listener; only a
     * successful show reaches it through the ad's callbacks.
     */
    public void showDownloadAd(AdEventListener listener) {
        boolean isPlaying;
        // The total download count must reach the configured minimum. For example, a total of 2
        // against a minimum of 3 returns here.
        if (AppPrefs.getDownloadTotalCount() < AdConfig2.getInstance().getMixDownloadTotalCount()) {
            Log.d("mixad", "下载总次数 = " + AppPrefs.getDownloadTotalCount());
            return;
        }
        // The interval counter is stored under sp_download_internal_count. The download display
        // callbacks in showHighValueAd and showOtherAd reset it to 0, so another download ad needs
        // fresh downloads.
        if (AppPrefs.getDownloadInternalCount() < AdConfig2.getInstance().getMixDownloadInternalCount()) {
            Log.d("mixad", "下载间隔次数 = " + AppPrefs.getDownloadInternalCount());
            return;
        }
        // Same global show cap as the loaders.
        if (AppPrefs.getAdShowCount() >= AdConfig2.getInstance().getShowCount()) {
            Log.d("mixad", "展示次数已达到上限" + AdConfig2.getInstance().getShowCount());
            return;
        }
        // No network means the show can't complete, so nothing is shown or loaded.
        if (!Analytics.isNetworkAvailable(MyApplication.getAppContext())) {
            Log.i("mixad", "无网络");
            return;
        }
        // Config values are in seconds, scaled by 1000 for the millisecond timestamps. For
        // example, with an interval of 30 and a play ad displayed 20 s ago, 20000 < 30000 and the
        // method returns.
        if (System.currentTimeMillis() - this.lastPlayAdTime < AdConfig2.getInstance().getDifferentInterval() * 1000 || System.currentTimeMillis() - this.lastOtherAdTime < AdConfig2.getInstance().getDifferentInterval() * 1000 || System.currentTimeMillis() - this.lastSplashTime < AdConfig2.getInstance().getDifferentInterval() * 1000 || System.currentTimeMillis() - 0L < AdConfig2.getInstance().getDifferentInterval() * 1000) {
            Log.i("mixad", "下载广告距离上一次其它广告展示时间小于 " + AdConfig2.getInstance().getDifferentInterval() + "秒");
            return;
        }
        // A loaded high-value ad is preferred over the dedicated download loader.
        if (highValueAd != null && highValueAd.loaded) {
            Log.i("mixad", "高价广告已加载成功,展示高价广告");
            showHighValueAd("download_interstitial_ad", listener);
            return;
        }
        Log.i("mixad", "高价广告还未加载");
        if (downloadAd != null) {
            // An expired ad is dropped and reloaded instead of shown. This call shows nothing, and
            // a later call can use the new ad.
            if (downloadAd.isExpired()) {
                Log.i("mixad", "下载广告已过期，重新加载");
                downloadAd = null;
                loadDownloadAd("download_interstitial_ad");
                Analytics.logEvent("ad_req_placement_and", "other_download");
            } else {
                Analytics.logEvent("ad_need_show_and", "other_download");
                if (downloadAd.loaded) {
                    // Playback state is captured before show, so DownloadAdListener can restore
                    // playback after the ad.
                    isPlaying = PlayManager.getInstance().playing;
                    downloadAd.show("download_interstitial_ad", new DownloadAdListener(this, isPlaying, listener));
                } else if (!downloadAd.loading) {
                    loadDownloadAd("download_interstitial_ad");
                    Analytics.logEvent("ad_req_placement_and", "other_download");
                }
            }
        } else {
            loadDownloadAd("download_interstitial_ad");
            Analytics.logEvent("ad_req_placement_and", "other_download");
        }
    }

    /**
     * Performs no cap, network or gap checks; callers do those first. When it can't show, it
     * reloads and logs a request event but calls no listener method.
     */
    public void showHighValueAd(final String placement, AdEventListener listener) {
        if (highValueAd != null) {
            // An expired high-value ad is discarded and a replacement requested; the request is
            // logged under the placement's label.
            if (highValueAd.isExpired()) {
                Log.i("mixad", "高价广告已过期，重新加载");
                highValueAd = null;
                loadHighValueAd(placement);
                switch (placement) {
                    case "pause_interstitial_ad":
                        Analytics.logEvent("ad_req_placement_and", "play_pause");
                        break;
                    case "playlist_interstitial_ad":
                        Analytics.logEvent("ad_req_placement_and", "other_playlist");
                        break;
                    case "download_interstitial_ad":
                        Analytics.logEvent("ad_req_placement_and", "other_download");
                        break;
                    case "search_interstitial_ad":
                        Analytics.logEvent("ad_req_placement_and", "other_search");
                        break;
                    case "notification_active_play":
                        Analytics.logEvent("ad_req_placement_and", "notification_active_play");
                        break;
                    case "play_interstitial_ad":
                        Analytics.logEvent("ad_req_placement_and", "play_play");
                        break;
                    case "like_interstitial_ad":
                        Analytics.logEvent("ad_req_placement_and", "other_like");
                        break;
                    case "tab_switch_interstitial_ad":
                        Analytics.logEvent("ad_req_placement_and", "other_tab");
                        break;
                    default:
                        break;
                }
            } else {
                // Logged as need-show with the numeric placement code before the method knows
                // whether the ad can be shown.
                Analytics.logEvent("ad_need_show_and", getPlacementCode(placement));
                if (highValueAd.loaded) {
                    // Captured before show because the ad may pause playback; onHidden resumes
                    // playback only if it was playing.
                    boolean playing = PlayManager.getInstance().playing;
                    highValueAd.show(placement, new AdEventListener() {
                        @Override
                        public void onDisplayed() {
                            Log.i("mixad", "展示高价广告");
                            // For downloads, resets the download interval counter to 0. commit
                            // writes synchronously, so showDownloadAd's next check sees the reset.
                            if (placement.equals("download_interstitial_ad")) {
                                PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext())
                                        .edit()
                                        .putInt("sp_download_internal_count", 0)
                                        .commit();
                            }
                            // Marks an ad on screen, frees the shared slot and requests the next
                            // high-value ad right away, so only one shown instance is ever held.
                            AdManager.this.adShowing = true;
                            highValueAd = null;
                            loadHighValueAd(placement);
                            Analytics.logEvent("ad_req_placement_and", "other_show");
                            // Stamps the timestamp for the placement's category. For example,
                            // pause_interstitial_ad stamps lastPlayAdTime, and
                            // search_interstitial_ad falls through to lastOtherAdTime.
                            if (placement.equals("hot_splash_ad") ||
                                    placement.equals("cool_splash_open_ad") ||
                                    placement.equals("notification_active_play")) {
                                AdManager.this.lastSplashTime = System.currentTimeMillis();
                            } else if (placement.equals("download_interstitial_ad")) {
                                AdManager.this.lastDownloadTime = System.currentTimeMillis();
                            } else if (placement.equals("play_interstitial_ad") ||
                                    placement.equals("pause_interstitial_ad")) {
                                AdManager.this.lastPlayAdTime = System.currentTimeMillis();
                            } else {
                                AdManager.this.lastOtherAdTime = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onHidden() {
                            if (playing) {
                                PlayManager.getInstance().play();
                            }
                            AdManager.this.adShowing = false;
                            // The caller's listener hears onHidden and onCancelled. Display is
                            // not forwarded, and onHidden is called without a null check.
                            listener.onHidden();
                            // Stamped again on dismissal, so the gap checks count from when the
                            // user closed the ad, not from when it appeared.
                            if (placement.equals("hot_splash_ad") ||
                                    placement.equals("cool_splash_open_ad") ||
                                    placement.equals("notification_active_play")) {
                                AdManager.this.lastSplashTime = System.currentTimeMillis();
                            } else if (placement.equals("download_interstitial_ad")) {
                                AdManager.this.lastDownloadTime = System.currentTimeMillis();
                            } else if (placement.equals("play_interstitial_ad") ||
                                    placement.equals("pause_interstitial_ad")) {
                                AdManager.this.lastPlayAdTime = System.currentTimeMillis();
                            } else {
                                AdManager.this.lastOtherAdTime = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onCancelled() {
                            // A failed show frees the slot, requests a replacement and tells the
                            // caller, so the caller can proceed without the ad.
                            highValueAd = null;
                            loadHighValueAd(placement);
                            adShowing = false;
                            Analytics.logEvent("ad_req_placement_and", "other_show");
                            listener.onCancelled();
                        }
                    });
                } else if (!highValueAd.loading) {
                    highValueAd = null;
                    loadHighValueAd(placement);
                    switch (placement) {
                        case "pause_interstitial_ad":
                            Analytics.logEvent("ad_req_placement_and", "play_pause");
                            break;
                        case "playlist_interstitial_ad":
                            Analytics.logEvent("ad_req_placement_and", "other_playlist");
                            break;
                        case "download_interstitial_ad":
                            Analytics.logEvent("ad_req_placement_and", "other_download");
                            break;
                        case "search_interstitial_ad":
                            Analytics.logEvent("ad_req_placement_and", "other_search");
                            break;
                        case "notification_active_play":
                            Analytics.logEvent("ad_req_placement_and", "notification_active_play");
                            break;
                        case "play_interstitial_ad":
                            Analytics.logEvent("ad_req_placement_and", "play_play");
                            break;
                        case "like_interstitial_ad":
                            Analytics.logEvent("ad_req_placement_and", "other_like");
                            break;
                        case "tab_switch_interstitial_ad":
                            Analytics.logEvent("ad_req_placement_and", "other_tab");
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            // highValueAd is already null on this branch; the load below does the real work.
            highValueAd = null;
            loadHighValueAd(placement);
            switch (placement) {
                case "pause_interstitial_ad":
                    Analytics.logEvent("ad_req_placement_and", "play_pause");
                    break;
                case "playlist_interstitial_ad":
                    Analytics.logEvent("ad_req_placement_and", "other_playlist");
                    break;
                case "download_interstitial_ad":
                    Analytics.logEvent("ad_req_placement_and", "other_download");
                    break;
                case "search_interstitial_ad":
                    Analytics.logEvent("ad_req_placement_and", "other_search");
                    break;
                case "notification_active_play":
                    Analytics.logEvent("ad_req_placement_and", "notification_active_play");
                    break;
                case "play_interstitial_ad":
                    Analytics.logEvent("ad_req_placement_and", "play_play");
                    break;
                case "like_interstitial_ad":
                    Analytics.logEvent("ad_req_placement_and", "other_like");
                    break;
                case "tab_switch_interstitial_ad":
                    Analytics.logEvent("ad_req_placement_and", "other_tab");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Open and notification show path. It is the only show method that refuses while another ad is
     * on screen, and none of its skips notify the listener.
     */
    public void showSplashAd(String placement, AdEventListener listener) {
        if (AppPrefs.getAdShowCount() >= AdConfig2.getInstance().getShowCount()) {
            Log.d("mixad", "展示次数已达到上限" + AdConfig2.getInstance().getShowCount());
            return;
        }
        // adShowing comes from the display and hide callbacks of all three interstitial paths.
        if (this.adShowing) {
            Log.i("mixad", "当前还有其它广告在展示");
            return;
        }
        if (!Analytics.isNetworkAvailable(MyApplication.getAppContext())) {
            Log.i("mixad", "无网络");
            return;
        }
        // Same-type gap. With getSameInterval of 60 and the last splash 45 s ago, 45000 < 60000
        // and the method returns.
        if (System.currentTimeMillis() - this.lastSplashTime < AdConfig2.getInstance().getSameInterval() * 1000) {
            Log.i("mixad", "热启动广告距离上一次展示时间小于 " + AdConfig2.getInstance().getSameInterval() + "秒");
            return;
        }
        // Any play, other or download ad inside the getOpenIvTime window blocks the open ad.
        if (System.currentTimeMillis() - this.lastPlayAdTime < AdConfig2.getInstance().getOpenIvTime() * 1000 || System.currentTimeMillis() - this.lastOtherAdTime < AdConfig2.getInstance().getOpenIvTime() * 1000 || System.currentTimeMillis() - this.lastDownloadTime < AdConfig2.getInstance().getOpenIvTime() * 1000) {
            Log.i("mixad", "开屏广告距离其它插屏播放广告展示时间小于 " + AdConfig2.getInstance().getOpenIvTime() + "秒");
            return;
        }
        // Even for open placements, a loaded high-value ad wins, and showHighValueAd handles the
        // callbacks.
        if (highValueAd != null && highValueAd.loaded) {
            Log.i("mixad", "高价广告已加载成功,展示高价广告");
            showHighValueAd(placement, listener);
            return;
        }
        Log.i("mixad", "高价广告还未加载");
        if (splashAd != null) {
            // An expired open ad is replaced and this open goes without an ad.
            if (splashAd.isExpired()) {
                Log.i("mixad", "热启动广告已过期，重新加载");
                splashAd = null;
                loadSplashAd(placement);
                switch (placement) {
                    case "notification_active_play":
                        Analytics.logEvent("ad_req_placement_and", "notification_active_play");
                        break;
                    case "cool_splash_open_ad":
                        Analytics.logEvent("ad_req_placement_and", "open_cool");
                        break;
                    case "hot_splash_ad":
                        Analytics.logEvent("ad_req_placement_and", "open_hot");
                        break;
                    default:
                        break;
                }
            } else {
                // Need-show is logged once per attempt that reaches a non-expired loader, whether
                // or not it is loaded yet.
                switch (placement) {
                    case "notification_active_play":
                        Analytics.logEvent("ad_need_show_and", "notification_active_play");
                        break;
                    case "cool_splash_open_ad":
                        Analytics.logEvent("ad_need_show_and", "open_cool");
                        break;
                    case "hot_splash_ad":
                        Analytics.logEvent("ad_need_show_and", "open_hot");
                        break;
                    default:
                        break;
                }
                if (splashAd.loaded) {
                    // Playback state before the ad, used by onHidden to resume.
                    boolean playing = PlayManager.getInstance().playing;
                    splashAd.show(placement, new AdEventListener() {
                        @Override
                        public void onClick() {
                            switch (placement) {
                                case "notification_active_play":
                                    Analytics.logEvent("ad_click_and", "notification_active_play");
                                    break;
                                case "cool_splash_open_ad":
                                    Analytics.logEvent("ad_click_and", "open_cool");
                                    break;
                                case "hot_splash_ad":
                                    Analytics.logEvent("ad_click_and", "open_hot");
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onDisplayed() {
                            if (placement.equals("cool_splash_open_ad")) {
                                Log.i("mixad", "展示 冷启动广告");
                            } else if (placement.equals("hot_splash_ad")) {
                                Log.i("mixad", "展示 热启动广告");
                            }
                            switch (placement) {
                                case "notification_active_play":
                                    Analytics.logEvent("ad_show_placement_and", "notification_active_play");
                                    break;
                                case "cool_splash_open_ad":
                                    Analytics.logEvent("ad_show_placement_and", "open_cool");
                                    break;
                                case "hot_splash_ad":
                                    Analytics.logEvent("ad_show_placement_and", "open_hot");
                                    break;
                                default:
                                    break;
                            }
                            // Stamps the splash time and raises adShowing before the caller hears
                            // onDisplayed, so any show call the caller makes in response is gated
                            // by them.
                            lastSplashTime = System.currentTimeMillis();
                            adShowing = true;
                            listener.onDisplayed();
                            // A new open ad is requested while this one is still on screen.
                            loadSplashAd(placement);
                            Analytics.logEvent("ad_req_placement_and", "open_show");
                        }

                        @Override
                        public void onHidden() {
                            if (playing) {
                                PlayManager.getInstance().play();
                            }
                            adShowing = false;
                            // Restamped on close so the next open ad waits a full interval from
                            // dismissal.
                            lastSplashTime = System.currentTimeMillis();
                            listener.onHidden();
                        }

                        @Override
                        public void onCancelled() {
                            // On a failed show, the loader is replaced and adShowing cleared; the
                            // caller's listener isn't told.
                            loadSplashAd(placement);
                            adShowing = false;
                            Analytics.logEvent("ad_req_placement_and", "open_show");
                        }
                    });
                } else if (!splashAd.loading) {
                    // Reached only when the loader is neither loaded nor loading; while it is
                    // loading, the attempt simply ends.
                    loadSplashAd(placement);
                    switch (placement) {
                        case "notification_active_play":
                            Analytics.logEvent("ad_req_placement_and", "notification_active_play");
                            break;
                        case "cool_splash_open_ad":
                            Analytics.logEvent("ad_req_placement_and", "open_cool");
                            break;
                        case "hot_splash_ad":
                            Analytics.logEvent("ad_req_placement_and", "open_hot");
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            // No loader yet, so one is requested and logged; this attempt shows nothing.
            loadSplashAd(placement);
            switch (placement) {
                case "notification_active_play":
                    Analytics.logEvent("ad_req_placement_and", "notification_active_play");
                    break;
                case "cool_splash_open_ad":
                    Analytics.logEvent("ad_req_placement_and", "open_cool");
                    break;
                case "hot_splash_ad":
                    Analytics.logEvent("ad_req_placement_and", "open_hot");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Search, playlist, download, like, tab and notification show path. Download placements use
     * count gates and their own time gap, and the rest use the same-interval, different-interval
     * and open gaps.
     */
    public void showOtherAd(String placement, AdEventListener listener) {
        if (placement.equals("download_interstitial_ad")) {
            // Here the counts must exceed the configuration, not just reach it. For example, a
            // total of 3 with a configured 3 returns.
            if (AppPrefs.getDownloadTotalCount() <= AdConfig2.getInstance().getMixDownloadTotalCount()) {
                Log.d("mixad", "下载总次数 = " + AppPrefs.getDownloadTotalCount());
                return;
            }
            if (AppPrefs.getDownloadInternalCount() <= AdConfig2.getInstance().getMixDownloadInternalCount()) {
                Log.d("mixad", "下载间隔次数 = " + AppPrefs.getDownloadInternalCount());
                return;
            }
        }
        // Global show cap, the same check as in the loaders.
        if (AppPrefs.getAdShowCount() >= AdConfig2.getInstance().getShowCount()) {
            Log.d("mixad", "展示次数已达到上限" + AdConfig2.getInstance().getShowCount());
            return;
        }
        if (!Analytics.isNetworkAvailable(MyApplication.getAppContext())) {
            Log.i("mixad", "无网络");
            return;
        }
        if (!placement.equals("download_interstitial_ad")) {
            // Same-type gap against the last other-placement ad, using getSameInterval.
            if (System.currentTimeMillis() - this.lastOtherAdTime < AdConfig2.getInstance().getSameInterval() * 1000) {
                Log.i("mixad", "搜索/播放列表合并广告广告距离上一次展示时间小于 " + AdConfig2.getInstance().getSameInterval() + "秒");
                return;
            }
        }
        if (!placement.equals("download_interstitial_ad")) {
            // Play and download ads within getDifferentInterval seconds block this placement.
            if (System.currentTimeMillis() - this.lastPlayAdTime < AdConfig2.getInstance().getDifferentInterval() * 1000 || System.currentTimeMillis() - this.lastDownloadTime < AdConfig2.getInstance().getDifferentInterval() * 1000) {
                Log.i("mixad", "搜索/播放列表合并广告广告距离其它插屏广告展示时间小于 " + AdConfig2.getInstance().getDifferentInterval() + "秒");
                return;
            }
        }
        if (!placement.equals("download_interstitial_ad")) {
            // A recent open ad, within getOpenIvTime, also blocks it.
            if (System.currentTimeMillis() - this.lastSplashTime < AdConfig2.getInstance().getOpenIvTime() * 1000) {
                Log.i("mixad", "搜索/播放列表合并广告广告距离开屏广告展示时间小于 " + AdConfig2.getInstance().getOpenIvTime() + "秒");
                return;
            }
        }
        if (placement.equals("download_interstitial_ad")) {
            // Download placements skip the three checks above and use only getDownloadIvTime
            // against play and other ads.
            if (System.currentTimeMillis() - this.lastPlayAdTime < AdConfig2.getInstance().getDownloadIvTime() * 1000 || System.currentTimeMillis() - this.lastOtherAdTime < AdConfig2.getInstance().getDownloadIvTime() * 1000) {
                Log.i("mixad", "下载广告广告距离上一次其它广告展示时间小于 " + AdConfig2.getInstance().getDownloadIvTime() + "秒");
                return;
            }
        }
        // A loaded high-value ad is used first, with showHighValueAd's callbacks.
        if (highValueAd != null && highValueAd.loaded) {
            Log.i("mixad", "高价广告已加载成功,展示高价广告");
            showHighValueAd(placement, listener);
            return;
        }
        Log.i("mixad", "高价广告还未加载");
        if (otherAd != null) {
            // An expired loader is dropped and reloaded; nothing is shown on this call.
            if (otherAd.isExpired()) {
                Log.i("mixad", "搜索/下载/播放列表合并广告已过期，重新加载");
                otherAd = null;
                loadOtherAd(placement);
                switch (placement) {
                    case "playlist_interstitial_ad":
                        Analytics.logEvent("ad_req_placement_and", "other_playlist");
                        break;
                    case "download_interstitial_ad":
                        Analytics.logEvent("ad_req_placement_and", "other_download");
                        break;
                    case "search_interstitial_ad":
                        Analytics.logEvent("ad_req_placement_and", "other_search");
                        break;
                    case "notification_active_play":
                        Analytics.logEvent("ad_req_placement_and", "notification_active_play");
                        break;
                    case "like_interstitial_ad":
                        Analytics.logEvent("ad_req_placement_and", "other_like");
                        break;
                    case "tab_switch_interstitial_ad":
                        Analytics.logEvent("ad_req_placement_and", "other_tab");
                        break;
                    default:
                        break;
                }
            } else {
                switch (placement) {
                    case "playlist_interstitial_ad":
                        Analytics.logEvent("ad_need_show_and", "other_playlist");
                        break;
                    case "download_interstitial_ad":
                        Analytics.logEvent("ad_need_show_and", "other_download");
                        break;
                    case "search_interstitial_ad":
                        Analytics.logEvent("ad_need_show_and", "other_search");
                        break;
                    case "notification_active_play":
                        Analytics.logEvent("ad_need_show_and", "notification_active_play");
                        break;
                    case "like_interstitial_ad":
                        Analytics.logEvent("ad_need_show_and", "other_like");
                        break;
                    case "tab_switch_interstitial_ad":
                        Analytics.logEvent("ad_need_show_and", "other_tab");
                        break;
                    default:
                        break;
                }
                if (otherAd.loaded) {
                    // Captured before show so onHidden knows whether to restart playback.
                    boolean playing = PlayManager.getInstance().playing;
                    otherAd.show(placement, new AdEventListener() {
                        @Override
                        public void onClick() {
                            switch (placement) {
                                case "playlist_interstitial_ad":
                                    Analytics.logEvent("ad_click_and", "other_playlist");
                                    break;
                                case "download_interstitial_ad":
                                    Analytics.logEvent("ad_click_and", "other_download");
                                    break;
                                case "search_interstitial_ad":
                                    Analytics.logEvent("ad_click_and", "other_search");
                                    break;
                                case "notification_active_play":
                                    Analytics.logEvent("ad_click_and", "notification_active_play");
                                    break;
                                case "like_interstitial_ad":
                                    Analytics.logEvent("ad_click_and", "other_like");
                                    break;
                                case "tab_switch_interstitial_ad":
                                    Analytics.logEvent("ad_click_and", "other_tab");
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onDisplayed() {
                            Log.i("mixad", "展示搜索/下载/播放列表合并广告");
                            // Resets the download interval counter, mirroring showHighValueAd.
                            if (placement.equals("download_interstitial_ad")) {
                                PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext())
                                        .edit()
                                        .putInt("sp_download_internal_count", 0)
                                        .commit();
                            }
                            switch (placement) {
                                case "playlist_interstitial_ad":
                                    Analytics.logEvent("ad_show_placement_and", "other_playlist");
                                    break;
                                case "download_interstitial_ad":
                                    Analytics.logEvent("ad_show_placement_and", "other_download");
                                    break;
                                case "search_interstitial_ad":
                                    Analytics.logEvent("ad_show_placement_and", "other_search");
                                    break;
                                case "notification_active_play":
                                    Analytics.logEvent("ad_show_placement_and", "notification_active_play");
                                    break;
                                case "like_interstitial_ad":
                                    Analytics.logEvent("ad_show_placement_and", "other_like");
                                    break;
                                case "tab_switch_interstitial_ad":
                                    Analytics.logEvent("ad_show_placement_and", "other_tab");
                                    break;
                                default:
                                    break;
                            }
                            // Raises adShowing, stamps the matching category time and starts the
                            // next otherAd load while this one is on screen.
                            adShowing = true;
                            if (placement.equals("download_interstitial_ad")) {
                                lastDownloadTime = System.currentTimeMillis();
                            } else {
                                lastOtherAdTime = System.currentTimeMillis();
                            }
                            loadOtherAd(placement);
                            Analytics.logEvent("ad_req_placement_and", "other_show");
                        }

                        @Override
                        public void onHidden() {
                            if (playing) {
                                PlayManager.getInstance().play();
                            }
                            adShowing = false;
                            // The caller hears the dismissal before the timestamps are restamped.
                            listener.onHidden();
                            if (placement.equals("download_interstitial_ad")) {
                                lastDownloadTime = System.currentTimeMillis();
                            } else {
                                lastOtherAdTime = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onCancelled() {
                            // A failed show replaces the loader and clears adShowing without
                            // notifying the caller.
                            loadOtherAd(placement);
                            adShowing = false;
                            Analytics.logEvent("ad_req_placement_and", "other_show");
                        }
                    });
                } else if (!otherAd.loading) {
                    // Only an idle, unloaded loader is reloaded; one still loading is left to
                    // finish.
                    loadOtherAd(placement);
                    switch (placement) {
                        case "playlist_interstitial_ad":
                            Analytics.logEvent("ad_req_placement_and", "other_playlist");
                            break;
                        case "download_interstitial_ad":
                            Analytics.logEvent("ad_req_placement_and", "other_download");
                            break;
                        case "search_interstitial_ad":
                            Analytics.logEvent("ad_req_placement_and", "other_search");
                            break;
                        case "notification_active_play":
                            Analytics.logEvent("ad_req_placement_and", "notification_active_play");
                            break;
                        case "like_interstitial_ad":
                            Analytics.logEvent("ad_req_placement_and", "other_like");
                            break;
                        case "tab_switch_interstitial_ad":
                            Analytics.logEvent("ad_req_placement_and", "other_tab");
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            // No loader exists yet, so the first request starts here.
            loadOtherAd(placement);
            switch (placement) {
                case "playlist_interstitial_ad":
                    Analytics.logEvent("ad_req_placement_and", "other_playlist");
                    break;
                case "download_interstitial_ad":
                    Analytics.logEvent("ad_req_placement_and", "other_download");
                    break;
                case "search_interstitial_ad":
                    Analytics.logEvent("ad_req_placement_and", "other_search");
                    break;
                case "notification_active_play":
                    Analytics.logEvent("ad_req_placement_and", "notification_active_play");
                    break;
                case "like_interstitial_ad":
                    Analytics.logEvent("ad_req_placement_and", "other_like");
                    break;
                case "tab_switch_interstitial_ad":
                    Analytics.logEvent("ad_req_placement_and", "other_tab");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every branch that shows nothing calls listener.onCancelled(), so the caller can carry on
     * without waiting for an ad.
     */
    public void showPlayAd(AdEventListener listener) {
        // Each gate below follows the same pattern: log, cancel the listener, return.
        if (AppPrefs.getAdShowCount() >= AdConfig2.getInstance().getShowCount()) {
            Log.d("mixad", "展示次数已达到上限" + AdConfig2.getInstance().getShowCount());
            listener.onCancelled();
            return;
        }
        if (!Analytics.isNetworkAvailable(MyApplication.getAppContext())) {
            Log.i("mixad", "无网络");
            listener.onCancelled();
            return;
        }
        // Same-type gap. If the last play ad was within getSameInterval seconds, this one is
        // skipped.
        if (System.currentTimeMillis() - this.lastPlayAdTime < AdConfig2.getInstance().getSameInterval() * 1000) {
            Log.i("mixad", "播放广告距离上一次展示时间小于 " + AdConfig2.getInstance().getSameInterval() + "秒");
            listener.onCancelled();
            return;
        }
        // Other and download ads within getDifferentInterval seconds block the play ad.
        if (System.currentTimeMillis() - this.lastOtherAdTime < AdConfig2.getInstance().getDifferentInterval() * 1000 || System.currentTimeMillis() - this.lastDownloadTime < AdConfig2.getInstance().getDifferentInterval() * 1000) {
            Log.i("mixad", "播放广告距离其它插屏广告展示时间小于 " + AdConfig2.getInstance().getDifferentInterval() + "秒");
            listener.onCancelled();
            return;
        }
        // An open ad within getOpenIvTime seconds also blocks it.
        if (System.currentTimeMillis() - this.lastSplashTime < AdConfig2.getInstance().getOpenIvTime() * 1000) {
            Log.i("mixad", "播放广告距离开屏广告展示时间小于 " + AdConfig2.getInstance().getOpenIvTime() + "秒");
            listener.onCancelled();
            return;
        }
        // Only a loaded high-value ad is routed this way. If it has expired, showHighValueAd shows
        // nothing and calls no listener method, so onCancelled is sent here first.
        if (highValueAd != null && highValueAd.loaded) {
            Log.i("mixad", "高价广告已加载成功,展示高价广告");
            if (highValueAd.isExpired()) {
                listener.onCancelled();
            }
            showHighValueAd("play_interstitial_ad", listener);
            return;
        }
        Log.i("mixad", "高价广告还未加载");
        // Below, every path that ends without showing an ad cancels the listener, and a reload
        // happens only if nothing is in flight.
        if (playAd != null) {
            if (playAd.isExpired()) {
                Log.i("mixad", "播放广告已过期，重新加载");
                // The caller is released before the reload, since this attempt won't show
                // anything.
                listener.onCancelled();
                playAd = null;
                loadPlayAd("play_interstitial_ad");
                Analytics.logEvent("ad_req_placement_and", "play_play");
            } else {
                Analytics.logEvent("ad_need_show_and", "play_play");
                if (playAd.loaded) {
                    boolean playing = PlayManager.getInstance().playing;
                    // InterstitialAdListener takes this manager, the playback state and the
                    // caller's listener, and reports the ad's outcome to the caller.
                    playAd.show("play_interstitial_ad", new InterstitialAdListener(this, playing, listener));
                } else {
                    // Not loaded means no ad now, so the caller is cancelled immediately, and a
                    // new request is made only if none is running.
                    listener.onCancelled();
                    if (!playAd.loading) {
                        loadPlayAd("play_interstitial_ad");
                        Analytics.logEvent("ad_req_placement_and", "play_play");
                    }
                }
            }
        } else {
            // No loader exists yet; the caller is cancelled and the first play ad is requested for
            // next time.
            listener.onCancelled();
            loadPlayAd("play_interstitial_ad");
            Analytics.logEvent("ad_req_placement_and", "play_play");
        }
    }

    /**
     * Duplicates aren't checked, so a listener added twice gets two onLoaded calls for each
     * library native ad.
     */
    public void addNativeHomeListener(AdEventListener listener) {
        this.nativeHomeListeners.add(listener);
    }

    /**
     * Removes one occurrence, so a listener added twice must be removed twice.
     */
    public void removeNativeHomeListener(AdEventListener listener) {
        this.nativeHomeListeners.remove(listener);
    }
}
