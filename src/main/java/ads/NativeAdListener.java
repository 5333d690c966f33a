/*
 * Relays AdMob native ad events to an AdEventListener: load failure passes the error code,
 * impression becomes onDisplayed, closing becomes onHidden and a click becomes onClick. Load
 * success is not forwarded from here. Each click also increments a persistent click counter kept
 * in default shared preferences.
 */
package ads;

import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import music.misery.zzyy.cube.MyApplication;

public final class NativeAdListener extends AdListener {
    public final AdEventListener listener;

    public NativeAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.e("mixad", "admob NativeAd onAdFailedToLoad error: " + loadAdError.getCode());
        listener.onLoadFailed(loadAdError.getCode());
    }


    @Override
    public void onAdOpened() {
        super.onAdOpened();
        // Opening is logged only; no listener method is called.
        Log.i("mixad", "admob NativeAd onAdOpened");
    }


    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Log.i("mixad", "admob NativeAdonAdClicked");
        listener.onClick();
        // Read, add one, then write with commit, which writes synchronously; a stored 3 becomes 4,
        // and a missing key counts from 0 to 1.
        int defInt = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext())
                .getInt("sp_ad_click_count", 0);
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext())
                .edit().putInt("sp_ad_click_count", defInt + 1).commit();
        Log.i("mixad", "admob ad show count " + PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext())
                .getInt("sp_ad_click_count", 0));

    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Log.i("mixad", "admob NativeAd onAdImpression");
        listener.onDisplayed();
    }


    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.i("mixad", "admob NativeAd onAdClosed");
        listener.onHidden();
    }
}
