/*
 * Handles the result of a remote config fetch. On success it picks an ad config string,
 * Base64-decodes it, stores the text in default shared preferences under "sp_ad_config" and asks
 * AdConfig2 to reload. The listener holds the RemoteConfigManager whose client it reads and a
 * start timestamp supplied by whoever starts the fetch.
 */
package music.config;

import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.support.AppPrefs;
import ads.AdConfig2;
import music.misery.zzyy.cube.MyApplication;
import util.StringUtils;

public final class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    public final RemoteConfigManager configManager;
    public final long startTime;

    public RemoteConfigFetchListener(RemoteConfigManager remoteConfigManager, long startTime) {
        this.configManager = remoteConfigManager;
        this.startTime = startTime;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(@NonNull Task<Boolean> task) {
        long currentTimeMillis = (System.currentTimeMillis() - startTime) / 1000;
        if (task.isSuccessful()) {
            Log.i("RemoteConfig", "Fetch remote config success");
            RemoteConfigManager configManager = this.configManager;
            String configValue = configManager.remoteConfig.getString("ab_config_android");
            Log.i("RemoteConfig", "updateAdConfig adConfig = " + configValue);
            try {
                // Campaign users get the campaign ad config when one is set
                String configValue2 = configManager.remoteConfig.getString("ad_json_campain");
                // The campaign string wins only when it is non-empty and the user is flagged as a
                // campaign user; otherwise the value read above is kept.
                if (!StringUtils.isEmpty(configValue2) && AppPrefs.isCampaignUser()) {
                    configValue = configValue2;
                }
                // When the chosen string is empty nothing is written, so the previously stored
                // config stays in effect.
                if (!StringUtils.isEmpty(configValue)) {
                    // Flag 2 is Base64.NO_WRAP. Malformed input throws IllegalArgumentException,
                    // which the catch below logs without touching the stored config.
                    String str = new String(Base64.decode(configValue, 2));
                    Log.i("RemoteConfig", "updateAdConfig decode adConfig = " + str);
                    // commit() writes synchronously, so the decoded text is persisted before
                    // loadConfig() is called.
                    PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit().putString("sp_ad_config", str).commit();
                    AdConfig2.getInstance().loadConfig();
                    return;
                }
            } catch (Exception e) {
                Log.e("RemoteConfig", e.getMessage(), e);
                return;
            }
        } else {
            // A failed fetch only logs; stored preferences and AdConfig2 are left as they were.
            Log.e("RemoteConfig", "Fetch remote config fail");
        }
    }
}
