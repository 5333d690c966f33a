/*
 * Forwards AdMob app-open paid events as revenue records. It reads the loaded adapter's source
 * name from the ad's response info, then passes the micros value, currency and precision unchanged
 * to the listener held by the load callback that created this object.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenPaidListener implements OnPaidEventListener {
    public final AppOpenLoadCallback callback;
    public final AppOpenAd ad;

    public AppOpenPaidListener(AppOpenLoadCallback callback, AppOpenAd ad) {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        if (adValue == null) {
            return;
        }
        AdapterResponseInfo adSourceInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
        // Without a loaded adapter response there is no source name to report, so the event is
        // dropped.
        if (adSourceInfo == null) {
            return;
        }
        String adSourceName = adSourceInfo.getAdSourceName();
        Log.i("mixad", "admob loadOpenAd adSourceName = " + adSourceName);
        callback.listener.trackRevenue("admob", adSourceName, adValue.getValueMicros(),
                adValue.getCurrencyCode(), adValue.getPrecisionType(),
                "Oppenad", "22.2.0");
    }
}
