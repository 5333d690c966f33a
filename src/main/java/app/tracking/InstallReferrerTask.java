/*
 * Loads the install referrer into MyApplication.referrer, from preferences when an earlier run
 * stored it, else once from the Play install referrer service, whose answer it then stores with a
 * campaign flag. isCampaign is the rule shared with CampaignReportTask, which reports the stored
 * value. Until the service answers OK, MyApplication.referrer is left as it was, so readers must
 * allow for it being null.
 */
package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import music.misery.zzyy.cube.MyApplication;

/**
 * Reads the install referrer once per install, keeps it in MyApplication.referrer and stores it
 * under "sp_install_referrer"; an install whose referrer names a source other than organic Play
 * traffic is stored as a campaign user under "sp_campaign_user".
 */
public final class InstallReferrerTask implements Runnable {
    @Override
    public final void run() {
        final Context context = MyApplication.getAppContext();
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Only a successful answer is ever stored, so any stored value, even an empty one, is
        // reused and no connection is opened.
        final String stored = preferences.getString("sp_install_referrer", null);
        if (stored != null) {
            MyApplication.referrer = stored;
            return;
        }
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                Log.i("ttzzhh", "onInstallReferrerSetupFinished code = " + responseCode);
                // On any other code nothing is stored, so the next run of this task asks the
                // service again.
                if (responseCode != InstallReferrerClient.OK) {
                    return;
                }
                try {
                    String referrer = client.getInstallReferrer().getInstallReferrer();
                    // A null referrer becomes "", so the key is still written and later runs take
                    // the early return; isCampaign counts "" as organic.
                    MyApplication.referrer = referrer == null ? "" : referrer;
                    preferences.edit().putString("sp_install_referrer", MyApplication.referrer)
                            .putBoolean("sp_campaign_user", isCampaign(MyApplication.referrer)).apply();
                } catch (Exception e) {
                    Log.e("ttzzhh", e.getMessage(), e);
                } finally {
                    // Ends the connection whether reading the referrer succeeded or threw.
                    client.endConnection();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * Organic installs carry no referrer, or utm_medium=organic / utm_source=google-play.
     */
    public static boolean isCampaign(String referrer) {
        // Example: "utm_source=fb&utm_medium=cpc" contains neither marker, so it is a campaign;
        // "utm_source=google-play&utm_medium=organic" is not.
        return referrer != null && !referrer.isEmpty() && !referrer.contains("utm_medium=organic")
                && !referrer.contains("utm_source=google-play");
    }
}
