package app.tracking;

import android.preference.PreferenceManager;

import analytics.Analytics;

import music.misery.zzyy.cube.MyApplication;

/**
 * Runs a few seconds after start, once the install referrer has been read, and reports once per
 * install whether this is a campaign or an organic install.
 */
public final class CampaignReportTask implements Runnable {
    @Override
    public final void run() {
        android.content.SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        if (MyApplication.referrer == null || preferences.getBoolean("sp_campaign_reported", false)) {
            return;
        }
        Analytics.logEvent("install_referrer", InstallReferrerTask.isCampaign(MyApplication.referrer) ? "campain_user" : "organic_user");
        preferences.edit().putBoolean("sp_campaign_reported", true).apply();
    }
}
