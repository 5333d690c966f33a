/*
 * Handles a loaded AdMob native ad. It hands the ad to the listener, then attaches a paid-event
 * listener that looks up the loaded adapter's source name and reports the micros value, currency
 * and precision to the same listener, tagged Native.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdEventListener listener;

    public NativeAdLoadedListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        Log.i("mixad", "admob onNativeAdLoaded");
        listener.onLoaded(nativeAd);
        // The anonymous paid listener captures nativeAd, so each loaded ad reports revenue with
        // its own response info.
        nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                if (adValue == null) {
                    return;
                }
                Log.i("mixad", "admob NativeAd onPaidEvent adValue.getValueMicros()= " + adValue.getValueMicros());
                AdapterResponseInfo adSourceInfo = nativeAd.getResponseInfo().getLoadedAdapterResponseInfo();
                // Without a loaded adapter there is no source name, so nothing is tracked.
                if (adSourceInfo == null) {
                    return;
                }
                String adSourceName = adSourceInfo.getAdSourceName();
                Log.i("mixad", "admob loadNativeAd adSourceName = " + adSourceName);
                listener.trackRevenue("admob", adSourceName, adValue.getValueMicros(),
                        adValue.getCurrencyCode(), adValue.getPrecisionType(),
                        "Native", "22.2.0");
            }
        });
    }
}
