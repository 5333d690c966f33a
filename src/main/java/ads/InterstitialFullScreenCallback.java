/*
 * Relays the full-screen display events of an interstitial ad to an AdEventListener, logging each
 * one. It empties the shared interstitial slot once the ad is dismissed or fails to show, so a
 * used ad is not offered again.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {

    public final AdHolder adHolder;
    public final AdEventListener listener;

    public InterstitialFullScreenCallback(AdHolder adHolder, AdEventListener listener) {
        this.adHolder = adHolder;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        Log.d("mixad", "admob Ad was clicked.");
        this.listener.onClick();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("mixad", "admob Ad dismissed fullscreen content.");
        // The slot is cleared before onHidden, so a listener that checks the holder during
        // onHidden already finds no interstitial.
        adHolder.interstitialAd = null;

        this.listener.onHidden();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("mixad", "admob Ad failed to show fullscreen content." + adError.getMessage());
        adHolder.interstitialAd = null;
        this.listener.onCancelled();
    }

    @Override
    public void onAdImpression() {
        Log.d("mixad", "admob Ad recorded an impression.");
        this.listener.onDisplayed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Only logged; onDisplayed is tied to the impression event instead.
        Log.d("mixad", "admob Ad showed fullscreen content.");
    }
}
