package music.misery.zzyy.cube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ServicesAppStartTest {

    @Test
    public void startResetsDailyCountersAndStoresAdvertisingId() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.instance);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED) {
            // Robolectric creates no manifest provider by itself; on a device this one runs at
            // start and hands the process lifecycle's ON_CREATE to the application's observer.
            // (Once an earlier test has run it, the observer gets ON_CREATE as it registers.)
            preferences.edit().putString("sp_ad_update_date", "2000-01-01").putInt("sp_ad_show_count", 5).commit();
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        }
        // A new day resets the daily ad counters.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), preferences.getString("sp_ad_update_date", ""));
        assertEquals(0, preferences.getInt("sp_ad_show_count", -1));

        // The advertising id is fetched in the background and handed back on the main thread.
        for (int i = 0; i < 200 && MyApplication.advertiseId.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(MyApplication.advertiseId.isEmpty());
        assertEquals(MyApplication.advertiseId, preferences.getString("google_ad_id", ""));
    }
}
