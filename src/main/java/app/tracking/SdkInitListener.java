package app.tracking;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * Logs that the AppLovin SDK finished initializing; ads are loaded on demand by AdManager.
 */
public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Log.i("ttzzhh", "AppLovin onSdkInitialized");
    }
}
