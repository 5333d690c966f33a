/*
 * Turns the paid events of a rewarded interstitial ad into revenue reports. It finds the ad
 * network that served the ad through the owner's holder, then passes value, currency, precision
 * and a fixed format label to the owner's listener.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;

public final class RewardedInterstitialPaidListener implements OnPaidEventListener {

    public final RewardedInterstitialLoadCallback owner;

    public RewardedInterstitialPaidListener(RewardedInterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        if (adValue != null) {
            Log.i("mixad", "admob interstitialRewardAd onPaidEvent adValue.getValueMicros()= " + adValue.getValueMicros());
            // The ad is looked up in the holder at event time, not captured at construction, so
            // this step relies on the slot still holding an ad.
            AdapterResponseInfo loadedAdapterResponseInfo = owner.adHolder.rewardedInterstitialAd.getResponseInfo()
                    .getLoadedAdapterResponseInfo();
            if (loadedAdapterResponseInfo != null) {
                String adSourceName = loadedAdapterResponseInfo.getAdSourceName();
                Log.i("mixad", "admob interstitialRewardAd adSourceName = " + adSourceName);
                owner.listener.trackRevenue("admob", adSourceName, adValue.getValueMicros(),
                        adValue.getCurrencyCode(), adValue.getPrecisionType(), "InterRewarded", "22.2.0");
            }
        }
    }
}
