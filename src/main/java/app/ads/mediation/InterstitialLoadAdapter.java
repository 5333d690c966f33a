/*
 * Handles the result of an interstitial load. A failure goes straight to the mediation listener.
 * On success the ad is stored on the adapter and a FullScreenCallbackAdapter is attached, so later
 * show and dismiss events reach the same listener; only then is the load reported.
 */
package app.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class InterstitialLoadAdapter extends InterstitialAdLoadCallback {
    public final AbstractAdViewAdapter adapter;
    public final MediationInterstitialListener listener;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.listener.onAdFailedToLoad(this.adapter, loadAdError);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AbstractAdViewAdapter abstractAdViewAdapter = this.adapter;
        // The adapter keeps the ad in its field so it can be shown later, and this happens before
        // the listener hears of the load.
        abstractAdViewAdapter.mInterstitialAd = interstitialAd;
        // The callback is attached before onAdLoaded is reported, so it is already in place if the
        // listener shows the ad right away.
        interstitialAd.setFullScreenContentCallback(new FullScreenCallbackAdapter(abstractAdViewAdapter, this.listener));
        this.listener.onAdLoaded(this.adapter);
    }

    public InterstitialLoadAdapter(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationInterstitialListener;
    }
}
