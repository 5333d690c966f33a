/*
 * Loads one ad for a named position by walking a remote-configured, sorted list of MAX or AdMob
 * sources in several formats until one loads, then shows it on request and reports impression
 * revenue. The constructor builds adSources, startLoad resets the cursor index, and loadPriorityAd
 * tries the entry at that cursor; onLoadFailed advances the cursor, so a failed source falls
 * through to the next. Each per-format callback is handed this loader and the shared maxAds or
 * admobAds holder, and show later displays the ad held in those holder fields. trackRevenue turns
 * each paid impression into daily and cumulative totals in shared preferences and into analytics,
 * Facebook, Adjust and custom events.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;

import analytics.Analytics;
import event.EventBuilderFactory;
import event.EventReporter;
import locale.LocaleManager;
import music.misery.zzyy.cube.MyApplication;
import musica.total.tube.snap.amerigo.com.R;
import app.support.AppPrefs;
import music.config.RemoteConfigManager;
import store.EventBuilder;
import store.EventRequest;
import util.ConfigLoader;
import util.StringUtils;

/**
 * Serves as the AdEventListener of the underlying ads, so it sees each result before forwarding it
 * to the caller's listener; every forward is skipped when listener is null.
 */
public final class MixAdLoader extends AdEventListener {
    /**
     * Name of the current caller's placement. show overwrites it, and trackRevenue uses it both in
     * logs and to look up the placement code for ad_impression_and.
     */
    public String placement;
    /**
     * Receives forwarded events. show replaces it with the listener passed to that call, so events
     * after a show reach the showing caller rather than the one that started the load.
     */
    public AdEventListener listener;
    /**
     * Key of this loader's array in the remote ad config; it is also compared against "mixnative"
     * and "NVsearch" to pick behaviour.
     */
    public final String positionId;
    /**
     * Holders shared with the per-format callbacks; show takes the ad objects it displays from
     * these holders, not from loadedAd.
     */
    public NativeAdController maxAds;
    public AdHolder admobAds;
    /**
     * Last object passed to onLoaded; show picks its branch by this object's runtime type.
     */
    public Object loadedAd;
    /**
     * Cursor into adSources for the entry being tried; it equals adSources.size() once every entry
     * has been tried.
     */
    public int index = 0;
    /**
     * Set by onLoaded and cleared by onDisplayed; loadedAd is not cleared along with it.
     */
    public boolean loaded = false;
    /**
     * True from startLoad until a load succeeds, the list runs out, the load is cancelled or an ad
     * is displayed.
     */
    public boolean loading = false;
    /**
     * Wall-clock millis of the last successful load; it stays zero until the first one, and
     * isExpired treats zero as not expired.
     */
    public long loadedTime = 0;
    /**
     * Set just before each source's SDK load call.
     */
    public long lastLoadTime = 0;
    /**
     * Set only by onDisplayed.
     */
    public long showTime = 0;
    /**
     * Entry last reached by loadPriorityAd. trackRevenue needs it non-null to send the impression
     * events and reads its type as the placement id.
     */
    public CacheEntry currentConfig;
    /**
     * Holds CacheEntry items in the order PriorityComparator gives; the list is empty when the
     * remote config was null.
     */
    public ArrayList adSources;

    public MixAdLoader(String placement, String positionId, AdEventListener listener) {
        this.placement = placement;
        this.listener = listener;
        this.positionId = positionId;
        maxAds = new NativeAdController();
        admobAds = new AdHolder();
       // Each array item maps adsource to name (lower-cased), adweight to priority, adtype to url,
       // placementid to type and opentime to count. So url carries the ad format and type carries
       // the placement id.
       AdConfig2 adConfig2 = AdConfig2.getInstance();
       ArrayList list = new ArrayList<>();
       if (adConfig2.remoteConfig != null) {
           try {
               JsonArray items = ConfigLoader.getArray(adConfig2.remoteConfig, positionId);
               for (int i = 0; i < items.size(); i++) {
                   JsonObject item = items.getObject(i);
                   CacheEntry config = new CacheEntry();
                   config.name = item.getString("adsource").toLowerCase();
                   config.priority = item.getInt("adweight", 0);
                   config.url = item.getString("adtype");
                   config.type = item.getString("placementid");
                   // opentime is optional; when it is absent, count keeps the CacheEntry default.
                   if (item.containsKey("opentime")) {
                       config.count = item.getInt("opentime", 0);
                   }
                   list.add(config);
               }
           } catch (Exception e) {
               Log.e("mixad", e.getMessage(), e);
           }
           // Sorting runs only when the remote config exists. Without a config the list is empty,
           // and every startLoad ends at once in loadPriorityAd.
           list.sort(new PriorityComparator());
       }
       adSources = list;
    }

    @Override
    public final void onClick() {
        Log.i("mixad", "广告被点击");
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public final void onHidden() {
        Log.i("mixad", "广告被关闭");
        if (listener != null) {
            listener.onHidden();
        }
    }

    @Override
    public final void onDisplayed() {
        showTime = System.currentTimeMillis();
        Log.i("mixad", "广告展示-展示时间= " + showTime);
        // A displayed ad counts as consumed, so both flags are cleared; loadedAd itself is left in
        // place.
        loaded = false;
        loading = false;
        // The two native positions are not counted. Every other position adds one to
        // sp_ad_show_count, so 4 becomes 5, and commit writes it synchronously before the listener
        // runs.
        if (!positionId.equals("mixnative") && !positionId.equals("NVsearch")) {
            int adShowCount = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getInt("sp_ad_show_count", 0);
            PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit().putInt("sp_ad_show_count", adShowCount + 1).commit();
        }
        if (listener != null) {
            listener.onDisplayed();
        }

        Log.i("mixad", "广告展示次数 = " + AppPrefs.getAdShowCount());
    }

    @Override
    public final void onLoadFailed(int code) {
        Log.i("mixad", "加载失败 errorCode = " + code);
        // The cursor advances before the check below, so the check sees the position after the
        // next attempt. With three sources, a failure of the first moves index to 1 and starts
        // source 1, and nothing is reported. A failure of the third moves index to 3,
        // loadPriorityAd stops, and 3 >= 3 sends the failure on. Entries skipped synchronously
        // inside loadPriorityAd also advance index, so skipping every remaining entry ends in the
        // same report.
        loadNext();
        if (index >= adSources.size()) {
            if (listener != null) {
                listener.onLoadFailed(code);
                Log.i("mixad", "所有平台加载失败 errorCode = " + code);
                loading = false;
            }
        }
    }

    @Override
    public final void onLoaded(Object data) {
        Log.i("mixad", "广告加载成功 positionId = " + positionId);
        loadedAd = data;
        loaded = true;
        loading = false;
        loadedTime = System.currentTimeMillis();
        // A MAX native ad keeps its rendered view in the holder, so that view is copied into this
        // loader's nativeAdView field.
        if (data instanceof MaxNativeAd) {
            nativeAdView = maxAds.nativeAdView;
        }
        if (listener != null) {
            listener.onLoaded(data);
        }
        long time = (System.currentTimeMillis() / 1000);
        long lastTime = (lastLoadTime / 1000);

    }

    /**
     * Set only by onLoaded for MAX native ads; otherwise it stays null.
     */
    public MaxNativeAdView nativeAdView;

    @Override
    public final void onCancelled() {
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public final void onRewardEarned() {
        Log.i("mixad", "广告激励完成");
        if (listener != null) {
            listener.onRewardEarned();
        }
    }

    @Override
    public final void trackRevenue(String platformName, String sourceName, double revenue, String currencyCode, int currencyType, String adType, String sdkVersion) {
        Log.i("mixad", "广告预估收益 source = " + platformName + " platform = " + sourceName + " placementId=" + placement + " revenue=" + revenue + " currencyCode=" + currencyCode + " currencytype=" + currencyType + " adType=" + adType + " sdkVersion=" + sdkVersion);
        boolean reportRevenue = true;
        // The check applies only when platformName is exactly max and sourceName contains admob in
        // any letter case; every other source keeps reporting.
        if (platformName.equals("max") && sourceName.toLowerCase().contains("admob")) {
            RemoteConfigManager admobConfig = RemoteConfigManager.getInstance();
            Log.i("RemoteConfig", "isReportMaxMediationAdmobRevenue = " + admobConfig.remoteConfig.getString("is_max_m_admob_report"));
            // "0" turns off revenue reporting for AdMob ads served through MAX
            reportRevenue = !admobConfig.remoteConfig.getString("is_max_m_admob_report").equals(String.valueOf(0));
        }
        // When reporting is off, only the daily, threshold, cumulative and per-impression steps
        // are skipped; the ad_impression_and events below still run.
        if (reportRevenue) {
            // For example, revenue 2500 gives revenueValue 0.0025.
            double revenueValue = revenue / 1000000;
            float previousDailyRevenue = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getFloat("sp_daily_ad_revenue", 0.0f);
            // The day's running total is kept as a float in default shared preferences, and this
            // method only ever adds to it.
            float dailyRevenue = (float)(previousDailyRevenue + revenueValue);
            Log.i("mixad", "Firebase 当天广告收益 currentOnedayAyAdRevenue = " + dailyRevenue);
            PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit().putFloat("sp_daily_ad_revenue", dailyRevenue).commit();
            String adTopDailyLtvConfig = RemoteConfigManager.getInstance().remoteConfig.getString("ads_top_daily_ltv");
            ArrayList topDailyLtvList = new ArrayList<>();
            Log.i("RemoteConfig", "getAdsLTVThThreshold ads_top_daily_ltv = " + adTopDailyLtvConfig);
            // Items that Float.valueOf rejects are dropped, which shifts later items down:
            // "0.1,x,0.3" yields [0.1, 0.3], so 0.3 gets the Top40 name.
            if (!StringUtils.isEmpty(adTopDailyLtvConfig)) {
                for (String threshold : Arrays.asList(adTopDailyLtvConfig.split(","))) {
                    try {
                        topDailyLtvList.add(Float.valueOf(threshold));
                    } catch (Exception ignored) {}
                }
            }

            // report each threshold once, on the impression that crosses it
            for (int i = 0; i < topDailyLtvList.size(); i++) {
                // Example: with thresholds 0.1 and 0.2, a previous total of 0.19 and revenueValue
                // 0.02, the new total is 0.21. Only 0.2 is passed, so Top40_ltv_daily fires with
                // value 0.2. An impression large enough to pass several thresholds fires each of
                // them.
                if (previousDailyRevenue < (float)topDailyLtvList.get(i) && dailyRevenue >= (float)topDailyLtvList.get(i)) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("value", (double)((float)topDailyLtvList.get(i)));
                    bundle.putString("currency", "USD");
                    // The event name follows the threshold's list position, not its value; the
                    // fifth and any later thresholds all share Top10_ltv_daily.
                    String eventName = switch (i) {
                        case 0 -> "Top50_ltv_daily";
                        case 1 -> "Top40_ltv_daily";
                        case 2 -> "Top30_ltv_daily";
                        case 3 -> "Top20_ltv_daily";
                        default -> "Top10_ltv_daily";
                    };
                    Analytics.logEvent(eventName, bundle);
                    Analytics.logEvent(eventName, bundle);
                    Bundle fbBundle = new Bundle();
                    RemoteConfigManager ltvConfig = RemoteConfigManager.getInstance();
                    Log.i("RemoteConfig", "isReportFbTopDailyLtvValue = " + ltvConfig.remoteConfig.getString("fb_top_daily_ltv"));
                    // When fb_top_daily_ltv is not "1", the Facebook event still fires, only with
                    // an empty bundle.
                    if (ltvConfig.remoteConfig.getString("fb_top_daily_ltv").equals(String.valueOf(1))) {
                        fbBundle.putDouble("_valueToSum", (double)((float)topDailyLtvList.get(i)));
                        fbBundle.putString("fb_currency", "USD");
                    }
                    Analytics.logFacebookEvent(eventName, fbBundle);
                }
            }

                // Total across impressions; unlike the daily total, it is reset once it reaches
                // the ads_revenue_001 threshold.
                float currentTotalRevenue = (float)(PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getFloat("sp_total_ad_revenue", 0.0f) + revenueValue);
                Log.i("mixad", "Firebase 广告累计收益 currentTotalRevenue = " + currentTotalRevenue);
                RemoteConfigManager totalConfig = RemoteConfigManager.getInstance();
                Log.i("RemoteConfig", "getAdsToatalRevenue001 = " + totalConfig.remoteConfig.getString("ads_revenue_001"));
                // Example with threshold 0.01: a stored 0.008 plus 0.003 gives 0.011, so
                // Ads_Revenue_001 carries 0.011 and the stored total is reset to 0. A stored 0.004
                // plus 0.003 gives 0.007, which stays below the threshold and is saved.
                if (currentTotalRevenue >= totalConfig.remoteConfig.getDouble("ads_revenue_001")) {
                    Bundle bundleRevenue001 = new Bundle();
                    bundleRevenue001.putDouble("value", (double)currentTotalRevenue);
                    bundleRevenue001.putString("currency", "USD");
                    Analytics.logEvent("Ads_Revenue_001", bundleRevenue001);
                    Analytics.logEvent("Ads_Revenue_001", bundleRevenue001);
                    Analytics.trackValue("Ads_Revenue_001", currentTotalRevenue);
                    Bundle fbBundleRevenue001 = new Bundle();
                    RemoteConfigManager revenue001Config = RemoteConfigManager.getInstance();
                    Log.i("RemoteConfig", "isReportFbAdsRevenu001Value = " + revenue001Config.remoteConfig.getString("fb_taichi_001"));
                    if (revenue001Config.remoteConfig.getString("fb_taichi_001").equals(String.valueOf(1))) {
                        fbBundleRevenue001.putDouble("_valueToSum", (double)currentTotalRevenue);
                        fbBundleRevenue001.putString("fb_currency", "USD");
                    }
                    Analytics.logFacebookEvent("Ads_Revenue_001", fbBundleRevenue001);
                    AppPrefs.saveTotalAdRevenue(0.0f);
                } else {
                    AppPrefs.saveTotalAdRevenue(currentTotalRevenue);
                }
                // Per-impression value in USD, sent on every reported impression whatever the
                // thresholds.
                Bundle bundleImpressionRevenue = new Bundle();
                bundleImpressionRevenue.putDouble("value", (double)((float)revenueValue));
                bundleImpressionRevenue.putString("currency", "USD");
                Analytics.logEvent("Ad_impression_revenue", bundleImpressionRevenue);
                Analytics.logEvent("Ad_impression_revenue", bundleImpressionRevenue);
                Bundle fbBundleImpressionRevenue = new Bundle();
                RemoteConfigManager impressionConfig = RemoteConfigManager.getInstance();
                Log.i("RemoteConfig", "isReportFbImpressionValue = " + impressionConfig.remoteConfig.getString("fb_ad_impression"));
                if (impressionConfig.remoteConfig.getString("fb_ad_impression").equals(String.valueOf(1))) {
                    fbBundleImpressionRevenue.putDouble("_valueToSum", (double)((float)revenueValue));
                    fbBundleImpressionRevenue.putString("fb_currency", "USD");
                }
                // The logger is created lazily with the application context the first time it is
                // needed.
                if (Analytics.facebookLogger == null) {
                    Context context = MyApplication.getAppContext();
                    Analytics.facebookLogger = AppEventsLogger.newLogger(context);
                }
                // Each reported impression is also logged to Facebook as a purchase of
                // revenueValue in USD.
                Analytics.facebookLogger.logPurchase(new BigDecimal((double)((float)revenueValue)), Currency.getInstance("USD"));
                Analytics.logFacebookEvent("Ad_impression_revenue", fbBundleImpressionRevenue);
        }
        // currentConfig is null only until loadPriorityAd has reached an entry, so these events
        // need a prior startLoad with a non-empty list.
        if (currentConfig != null) {
            // Uses placement as last set by show or by the constructor.
            String code = AdManager.getInstance().getPlacementCode(placement);
            Bundle bundle = new Bundle();
            bundle.putString("value", code);
            bundle.putString("source", sourceName);
            Analytics.logEvent("ad_impression_and", bundle);
            Analytics.logEvent("ad_impression_and", bundle);
            // Unlike the USD analytics values, Adjust gets the caller's currencyCode together with
            // the revenue divided by one million.
            if (RemoteConfigManager.getInstance().getAdjustEventList().contains("ad_impression_and")) {
                AdjustEvent adjustEvent = new AdjustEvent(MyApplication.getAppContext().getString(R.string.adjust_ad_impression_param));
                double adjustRevenue = revenue / 1e6d;
                adjustEvent.setRevenue(adjustRevenue, currencyCode); // 设置收益金额和货币类型
                Adjust.trackEvent(adjustEvent);
            }

            EventReporter instance = EventReporter.getInstance();
            // Placement id of the entry that loadPriorityAd reached last.
            String storyId = currentConfig.type;
            String title = this.positionId;
            Log.i("event", "getAdEventBody ditinctId = " + StringUtils.toSafeString(AppPrefs.getOrCreateInstallId()));
            EventBuilder mSaasSDK = EventBuilderFactory.create();
            mSaasSDK.setName("dew");
            // The raw revenue is truncated to a whole number here, so 2500.7 becomes 2500.
            mSaasSDK.putLong("gnome", (long) revenue);
            mSaasSDK.putString("parody", currencyCode);
            mSaasSDK.putString("nan", sourceName);
            mSaasSDK.putString("thorny", platformName);
            mSaasSDK.putString("avernus", storyId);
            mSaasSDK.putString("harelip", title);
            mSaasSDK.putString("triad", "");
            mSaasSDK.putString("sped", adType);
            mSaasSDK.putString("endoderm", String.valueOf(currencyType));
            mSaasSDK.putString("swam", LocaleManager.getInstance().locale).putString("bluster", LocaleManager.getInstance().locale);
            mSaasSDK.putString("memorial", sdkVersion);
            EventRequest eventRequest = mSaasSDK;
            eventRequest.prepare();
            eventRequest.prepare();
            String bodyJson = mSaasSDK.toJson();
            Log.i("event", "ad body = " + bodyJson);
            instance.report(bodyJson);
        }
    }

    /**
     * Does nothing while the remote config closes ads. Otherwise it restarts from the first entry,
     * even when a load is already running or an ad is held.
     */
    public final void startLoad() {
        if (RemoteConfigManager.getInstance().isAdClose()) {
            return;
        }
        index = 0;
        loading = true;
        loadPriorityAd();
    }

    /**
     * Called by onLoadFailed and by the skip paths in loadPriorityAd, which recurse until an entry
     * starts a load or the list ends.
     */
    public final void loadNext() {
        index++;
        loadPriorityAd();
    }

    /**
     * Tries the entry at index. When index is past the end it ends the load quietly, and the
     * failure report is left to onLoadFailed.
     */
    public final void loadPriorityAd() {
        if (index >= adSources.size()) {
            loading = false;
            return;
        }
        Log.i("mixad", "loadPriorityAd positionId = " + positionId);
        CacheEntry config = (CacheEntry) adSources.get(index);
        // Recorded before the checks below, so it points at the entry reached even when that entry
        // is then skipped.
        currentConfig = config;
        if (TextUtils.isEmpty(config.type)) {
            Log.i("mixad", "loadPriorityAd positionId 为null");
            loadNext();
            return;
        } else if (AppPrefs.getInstallCount() < config.count) {
            Log.i("mixad", "冷启动次数 = " + AppPrefs.getInstallCount() + "opentime = " + config.count);
            loadNext();
            return;
        } else if (MyApplication.getAppContext() == null) {
            Log.i("mixad", "Application 为null");
            loading = false;
            onCancelled();
            return;
        } else if (MyApplication.currentActivity == null) {
            Log.i("mixad", "Application activity 为null");
            loading = false;
            onCancelled();
            return;
        } else {

            Log.i("mixad", "loadPriorityAd 平台 = " + config.name + " 广告类型 = " + config.url + " 广告Id = " + config.type);
            lastLoadTime = System.currentTimeMillis();
            // Platform and format are matched independently. Formats are compared ignoring case,
            // except interRewarded, which must match exactly; a format matching none of the checks
            // starts no load.
            if (config.name.equalsIgnoreCase("max")) {
                if (config.url.equalsIgnoreCase("interstitial")) {
                    // MAX interstitial, rewarded and interRewarded ads are created with the
                    // current activity; open and native ads use the application context.
                    maxAds.interstitialAd = new MaxInterstitialAd(config.type, MyApplication.currentActivity);
                    maxAds.interstitialAd.setListener(new InterstitialListener(maxAds, this));
                    maxAds.interstitialAd.loadAd();
                }
                if (config.url.equalsIgnoreCase("open")) {
                    maxAds.appOpenAd = new MaxAppOpenAd(config.type, MyApplication.getAppContext());
                    maxAds.appOpenAd.setListener(new MaxOpenAdListener(maxAds, this));
                    maxAds.appOpenAd.loadAd();
                }
                if (config.url.equalsIgnoreCase("native")) {
                    // The NVsearch position gets the big layout, whose binder adds a media
                    // container; other positions use the smaller layout without it.
                    if ("NVsearch".equals(positionId)) {
                        maxAds.loadNativeAd(MyApplication.getAppContext(), new MaxNativeAdView(new MaxNativeAdViewBinder.Builder(R.layout.ad_max_library_big_native).setTitleTextViewId(R.id.ad_title).setBodyTextViewId(R.id.ad_desc).setIconImageViewId(R.id.ad_icon).setMediaContentViewGroupId(R.id.media_view_container).setOptionsContentViewGroupId(R.id.ad_options_view).setCallToActionButtonId(R.id.ad_action).build(), MyApplication.getAppContext()), config.type, this);
                    } else {
                        maxAds.loadNativeAd(MyApplication.getAppContext(), new MaxNativeAdView(new MaxNativeAdViewBinder.Builder(R.layout.ad_max_library_native).setTitleTextViewId(R.id.ad_title).setBodyTextViewId(R.id.ad_desc).setIconImageViewId(R.id.ad_icon).setOptionsContentViewGroupId(R.id.ad_options_view).setCallToActionButtonId(R.id.ad_action).build(), MyApplication.getAppContext()), config.type, this);
                    }
                }
                if (config.url.equalsIgnoreCase("rewarded")) {
                    maxAds.rewardedAd = MaxRewardedAd.getInstance(config.type, MyApplication.currentActivity);
                    maxAds.rewardedAd.setListener(new RewardedListener(maxAds, this));
                    maxAds.rewardedAd.loadAd();
                }
                if (config.url.equals("interRewarded")) {
                    maxAds.rewardedInterstitialAd = new MaxRewardedInterstitialAd(config.type, MyApplication.currentActivity);
                    maxAds.rewardedInterstitialAd.setListener(new RewardedInterstitialListener(maxAds, this));
                    maxAds.rewardedInterstitialAd.loadAd();
                }
            } else if (config.name.equalsIgnoreCase("admob")) {
                // Each AdMob load builds a fresh default AdRequest, and every AdMob format except
                // open uses the current activity.
                if (config.url.equalsIgnoreCase("interstitial")) {
                    Log.i("mixad", "admob loadInterstitialAd placementId=" + config.type);
                    AdRequest request = new AdRequest.Builder().build();
                    InterstitialAd.load(MyApplication.currentActivity, config.type, request, new InterstitialLoadCallback(admobAds, this));
                }
                if (config.url.equalsIgnoreCase("open")) {
                    Log.i("mixad", "admob loadRewardAd placementId=" + config.type);
                    AdRequest request = new AdRequest.Builder().build();
                    AppOpenAd.load(MyApplication.getAppContext(), config.type, request, new AppOpenLoadCallback(admobAds, this));
                }
                if (config.url.equalsIgnoreCase("native")) {
                    Log.i("mixad", "admob loadNativeAd placementId=" + config.type);
                    // Native video starts muted.
                    VideoOptions options = new VideoOptions.Builder().setStartMuted(true).build();
                    new AdLoader.Builder(MyApplication.currentActivity, config.type).forNativeAd(new NativeAdLoadedListener(this)).withAdListener(new NativeAdListener(this))
                            .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options).build()).build()
                            .loadAd(new AdRequest.Builder().build());
                }
                if (config.url.equalsIgnoreCase("rewarded")) {
                    Log.i("mixad", "admob loadRewardAd placementId=" + config.type);
                    AdRequest request = new AdRequest.Builder().build();
                    RewardedAd.load(MyApplication.currentActivity, config.type, request, new RewardedLoadCallback(admobAds, this));
                }
                if (config.url.equals("interRewarded")) {
                    Log.i("mixad", "admob loadInterstitialRewardAd placementId=" + config.type);
                    AdRequest request = new AdRequest.Builder().build();
                    RewardedInterstitialAd.load(MyApplication.currentActivity, config.type, request, new RewardedInterstitialLoadCallback(admobAds, this));
                }
            } else {
                // An unrecognised platform name is skipped in the same way as an empty placement
                // id.
                loadNext();
            }
        }
    }

    /**
     * placement is updated before any check, so even a show that ends up cancelled changes the
     * name used by later revenue events.
     */
    public final void show(String placementId, AdEventListener adListener) {
        this.placement = placementId;
        // Without a current activity the caller is cancelled directly, and listener is not
        // replaced.
        if (MyApplication.currentActivity == null) {
            adListener.onCancelled();
            return;
        }
        if (loadedAd != null) {
            Log.i("mixad", "显示广告 广告位置 = " + placement);
            // From here on, events go to the caller of show.
            listener = adListener;
            // The branch is chosen by loadedAd's type, but the ad shown is the matching holder
            // field. AdMob ads get their full-screen callback attached just before they are
            // displayed.
            if (loadedAd instanceof InterstitialAd) {
                Activity activity = MyApplication.currentActivity;
                InterstitialAd interstitialAd = admobAds.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(admobAds, this));
                    admobAds.interstitialAd.show(activity);
                } else {
                    Log.d("mixad", "admob The interstitial ad wasn't ready yet.");
                    adListener.onCancelled();
                }
            }
            if (loadedAd instanceof RewardedAd) {
                Activity activity = MyApplication.currentActivity;
                RewardedAd rewardedAd = admobAds.rewardedAd;
                if (rewardedAd != null) {
                    rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(admobAds, this));
                    admobAds.rewardedAd.show(activity, new RewardEarnedListener(this));
                } else {
                    Log.d("mixad", "admob The reward ad wasn't ready yet.");
                    adListener.onCancelled();
                }
            }
            if (loadedAd instanceof AppOpenAd) {
                Activity activity = MyApplication.currentActivity;
                AppOpenAd appOpenAd = admobAds.appOpenAd;
                if (appOpenAd != null) {
                    appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(admobAds, this));
                    admobAds.appOpenAd.show(activity);
                } else {
                    Log.d("mixad", "admob The open ad wasn't ready yet.");
                    adListener.onCancelled();
                }
            }
            if (loadedAd instanceof RewardedInterstitialAd) {
                Activity activity = MyApplication.currentActivity;
                RewardedInterstitialAd rewardedInterstitialAd = admobAds.rewardedInterstitialAd;
                if (rewardedInterstitialAd != null) {
                    rewardedInterstitialAd.setFullScreenContentCallback(new RewardedInterstitialFullScreenCallback(admobAds, this));
                    admobAds.rewardedInterstitialAd.show(activity, new RewardedInterstitialRewardListener(this));
                } else {
                    Log.d("mixad", "admob The interstitial ad wasn't ready yet.");
                    adListener.onCancelled();
                }
            }
            // MAX full-screen ads are shown only when the SDK reports isReady.
            if (loadedAd instanceof MaxInterstitialAd) {
                MaxInterstitialAd interstitialAd = maxAds.interstitialAd;
                if (interstitialAd != null && interstitialAd.isReady()) {
                    maxAds.interstitialAd.showAd();
                } else {
                    // Every MAX format that isn't ready reports a cancel.
                    adListener.onCancelled();
                }
            }
            if (loadedAd instanceof MaxRewardedAd) {
                MaxRewardedAd rewardedAd = maxAds.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    maxAds.rewardedAd.showAd();
                } else {
                    adListener.onCancelled();
                }
            }
            if (loadedAd instanceof MaxAppOpenAd) {
                MaxAppOpenAd appOpenAd = maxAds.appOpenAd;
                if (appOpenAd != null && appOpenAd.isReady()) {
                    maxAds.appOpenAd.showAd();
                } else {
                    adListener.onCancelled();
                }
            }

            if (loadedAd instanceof MaxRewardedInterstitialAd) {
                MaxRewardedInterstitialAd rewardedInterstitialAd = maxAds.rewardedInterstitialAd;
                if (rewardedInterstitialAd != null && rewardedInterstitialAd.isReady()) {
                    maxAds.rewardedInterstitialAd.showAd();
                } else {
                    // This goes through the loader's own onCancelled, which reaches adListener
                    // because listener was just replaced.
                    onCancelled();
                }
            }
            // A loadedAd of any other type, such as a native ad, matches no branch, so the method
            // returns without showing anything or calling adListener.
            return;
        }
        // Nothing has been loaded, so the caller is cancelled.
        adListener.onCancelled();
    }

    // a loaded ad counts as stale after 50 minutes
    public final boolean isExpired() {
        // A loadedTime of zero means nothing has loaded, so the ad is not expired. Otherwise more
        // than 3,000,000 ms must have passed, so exactly 50 minutes still counts as fresh.
        return loadedTime != 0 && System.currentTimeMillis() - loadedTime > 3000000;
    }
}
