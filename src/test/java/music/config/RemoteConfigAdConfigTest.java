/*
 * Checks how RemoteConfigFetchListener turns remote config values into the ad config text stored
 * under sp_ad_config in the default shared preferences. On a successful task it decodes the Base64
 * value of ab_config_android, or of ad_json_campain when sp_campaign_user is set, and stores the
 * result. A failed task or an undecodable value leaves the stored text as it was. The first test
 * drives a fetchAndActivate through the listener. The second sets defaults and calls onComplete
 * with completed tasks.
 */
package music.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAdConfigTest {

    @Before
    public void freshManager() {
        // The singleton field is cleared, so each test's getInstance builds a manager with fresh
        // state.
        RemoteConfigManager.instance = null;
    }

    /**
     * Waits at most 200 × 10 ms, about 2 s, on the test thread. getResult then throws if the task
     * failed or is still incomplete.
     */
    private static <T> T await(Task<T> task) throws InterruptedException {
        for (int i = 0; i < 200 && !task.isComplete(); i++) {
            Thread.sleep(10);
        }
        return task.getResult();
    }

    @Test
    public void fetchedConfigStoresDecodedAdConfig() throws Exception {
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        Task<Boolean> fetch = manager.remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new RemoteConfigFetchListener(manager, System.currentTimeMillis()));
        await(fetch);
        // Runs anything the completion posted to the main looper before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fetch.isSuccessful());

        String stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("sp_ad_config", "");
        // The expected text is derived from whatever value was activated, so the test does not
        // depend on the served config.
        String expected = new String(Base64.decode(manager.remoteConfig.getString("ab_config_android"), Base64.NO_WRAP));
        assertEquals(expected, stored);
        // The stored config names the ad sources of each position.
        assertEquals("admob", new JSONObject(stored).getJSONArray("mixIVplay").getJSONObject(0).getString("adsource"));
    }

    @Test
    public void campaignConfigOnlyForCampaignUsersAndFailuresKeepStoredConfig() throws Exception {
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        Map<String, Object> values = new HashMap<>();
        // The two keys get different texts, showCount 1 and 2, so the stored text shows which key
        // the listener read.
        values.put("ab_config_android", Base64.encodeToString("{\"showCount\":1}".getBytes(), Base64.NO_WRAP));
        values.put("ad_json_campain", Base64.encodeToString("{\"showCount\":2}".getBytes(), Base64.NO_WRAP));
        await(manager.remoteConfig.setDefaultsAsync(values));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

        // A successful task without the campaign flag stores the decoded ab_config_android value.
        new RemoteConfigFetchListener(manager, 0L).onComplete(Tasks.forResult(true));
        assertEquals("{\"showCount\":1}", preferences.getString("sp_ad_config", ""));

        // commit, not apply, so the flag is written before the listener reads it.
        preferences.edit().putBoolean("sp_campaign_user", true).commit();
        new RemoteConfigFetchListener(manager, 0L).onComplete(Tasks.forResult(true));
        assertEquals("{\"showCount\":2}", preferences.getString("sp_ad_config", ""));

        // A failed fetch, or a value that is not Base64, leaves the stored config as it was.
        TaskCompletionSource<Boolean> failed = new TaskCompletionSource<>();
        failed.setException(new IOException("offline"));
        // A failed task comes first, and the stored showCount 2 must survive it.
        new RemoteConfigFetchListener(manager, 0L).onComplete(failed.getTask());
        // Next, a value Base64 cannot decode, since the space and '!' are outside its alphabet. It
        // is placed under the campaign key, which this campaign user reads.
        values.put("ad_json_campain", "not base64!");
        await(manager.remoteConfig.setDefaultsAsync(values));
        new RemoteConfigFetchListener(manager, 0L).onComplete(Tasks.forResult(true));
        assertEquals("{\"showCount\":2}", preferences.getString("sp_ad_config", ""));
    }
}
