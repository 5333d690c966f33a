/*
 * Reports revenue for an AdMob interstitial. Each paid event is logged, then the adapter source
 * name from the ad's response info is sent with the micros value, currency and precision to the
 * listener of the load callback that created this object, tagged Interstitial.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialPaidListener implements OnPaidEventListener {
    public final InterstitialLoadCallback callback;
    public final InterstitialAd ad;

    public InterstitialPaidListener(InterstitialLoadCallback callback, InterstitialAd ad) {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        if (adValue == null) {
            return;
        }
        Log.i("mixad", "admob onPaidEvent adValue.getValueMicros()= " + adValue.getValueMicros());
        AdapterResponseInfo adSourceInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
        // No loaded adapter means no source name, so the event is dropped after the value has
        // already been logged.
        if (adSourceInfo == null) {
            return;
        }
        String adSourceName = adSourceInfo.getAdSourceName();
        Log.i("mixad", "admob loadInterstitialAd adSourceName = " + adSourceName);
        callback.listener.trackRevenue("admob", adSourceName, adValue.getValueMicros(),
                adValue.getCurrencyCode(), adValue.getPrecisionType(),
                "Interstitial", "22.2.0");
    }
}
