package app.support;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

import music.misery.zzyy.cube.MyApplication;

/**
 * The counters and flags the app keeps in its default preferences, under the same keys that the
 * code writing them uses.
 */
public final class AppPrefs {

    private AppPrefs() {
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
    }

    /**
     * An id made once per install and kept from then on.
     */
    public static synchronized String getOrCreateInstallId() {
        String id = prefs().getString("sp_install_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString("sp_install_id", id).commit();
        }
        return id;
    }

    public static int getInstallCount() {
        return prefs().getInt("sp_install_count", 0);
    }

    public static boolean isCampaignUser() {
        return prefs().getBoolean("sp_campaign_user", false);
    }

    public static int getAdShowCount() {
        return prefs().getInt("sp_ad_show_count", 0);
    }

    public static int getDownloadTotalCount() {
        return prefs().getInt("sp_download_total_count", 0);
    }

    public static int getDownloadInternalCount() {
        return prefs().getInt("sp_download_internal_count", 0);
    }

    public static int getWatchRewardCount() {
        return prefs().getInt("sp_watch_reward_count", 0);
    }

    public static void incrementWatchRewardCount() {
        prefs().edit().putInt("sp_watch_reward_count", getWatchRewardCount() + 1).commit();
    }

    public static void saveTotalAdRevenue(float revenue) {
        prefs().edit().putFloat("sp_total_ad_revenue", revenue).commit();
    }

    /**
     * The ad config JSON that the remote config fetch stored, or "" before the first fetch.
     */
    public static String loadAdConfig() {
        return prefs().getString("sp_ad_config", "");
    }
}
