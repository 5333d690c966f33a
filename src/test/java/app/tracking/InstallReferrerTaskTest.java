/*
 * Checks, under Robolectric, that InstallReferrerTask copies the install referrer into
 * MyApplication.referrer and sets the campaign flag that AppPrefs reports. The helper puts the
 * referrer in the install_referrer preference file and then registers the store package with the
 * shadow package manager. Each test runs the task on the test thread and then reads both results.
 * The utm referrer with a campaign sets the flag. The organic referrer and a missing one leave it
 * off.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.support.AppPrefs;

import music.misery.zzyy.cube.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTaskTest {

    /**
     * Sets up everything the task reads: the referrer text first, then the store package.
     */
    private static void installStoreWithReferrer(String referrer) {
        Context context = RuntimeEnvironment.getApplication();
        // The referrer first: the app's own start reads it on a worker as soon as the store is there.
        context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE).edit().putString("install_referrer", referrer).commit();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Robolectric's shadow package manager makes the store look installed to the code under
        // test.
        shadowOf(context.getPackageManager()).installPackage(store);
    }

    @Test
    public void campaignReferrerMakesCampaignUser() {
        installStoreWithReferrer("utm_source=facebook_ads&utm_medium=cpc&utm_campaign=summer");
        // run is called directly, so both results can be read on the next line without waiting.
        new InstallReferrerTask().run();
        assertEquals("utm_source=facebook_ads&utm_medium=cpc&utm_campaign=summer", MyApplication.referrer);
        assertTrue(AppPrefs.isCampaignUser());
    }

    @Test
    public void organicOrMissingReferrerIsNoCampaign() {
        // The referrer is a static field, so it is cleared first in case an earlier test in the
        // same JVM set it.
        MyApplication.referrer = null;
        // Without a Play Store app there is no referrer to read.
        new InstallReferrerTask().run();
        assertEquals(null, MyApplication.referrer);
        assertFalse(AppPrefs.isCampaignUser());

        // The same steps with an organic referrer: the text is stored, but the campaign flag stays
        // off.
        installStoreWithReferrer("utm_source=google-play&utm_medium=organic");
        new InstallReferrerTask().run();
        assertEquals("utm_source=google-play&utm_medium=organic", MyApplication.referrer);
        assertFalse(AppPrefs.isCampaignUser());
    }
}
