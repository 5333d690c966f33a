/*
 * Receives the AdMob app-open load result. On success it stores the ad in the shared holder, tells
 * the listener, then attaches a paid-event listener that reports revenue through this callback's
 * listener. On failure only the numeric error code is passed on.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdHolder holder;
    public final AdEventListener listener;

    public AppOpenLoadCallback(AdHolder holder, AdEventListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        Log.i("mixad", "admob onAdLoaded");
        holder.appOpenAd = appOpenAd;
        listener.onLoaded(appOpenAd);
        // Attached after onLoaded, so revenue events can only follow the load notification and
        // carry this callback's listener.
        appOpenAd.setOnPaidEventListener(new AppOpenPaidListener(this, appOpenAd));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.i("mixad", "admob onAdFailedToLoad error : " + loadAdError.toString());
        listener.onLoadFailed(loadAdError.getCode());
    }
}
