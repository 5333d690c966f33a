/*
 * Reports revenue for one rewarded ad. Each paid event is logged, and when the response names the
 * adapter that loaded the ad, it is forwarded to the owner's listener with the ad source, amount,
 * currency, precision and a fixed format label.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedPaidListener implements OnPaidEventListener {

    public final RewardedLoadCallback owner;
    public final RewardedAd ad;

    public RewardedPaidListener(RewardedLoadCallback owner, RewardedAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        if (adValue != null) {
            // The value is in micros, millionths of the currency unit: 25000 micros means 0.025 in
            // the currency given by getCurrencyCode.
            Log.i("mixad", "admob onPaidEvent adValue.getValueMicros()= " + adValue.getValueMicros());

            AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
            if (loadedAdapterResponseInfo != null) {
                String adSourceName = loadedAdapterResponseInfo.getAdSourceName();
                Log.i("mixad", "admob loadRewardAd adSourceName = " + adSourceName);
                owner.listener.trackRevenue("admob", adSourceName, adValue.getValueMicros(),
                        adValue.getCurrencyCode(), adValue.getPrecisionType(), "Rewarded", "22.2.0");
            }
        }
    }
}
