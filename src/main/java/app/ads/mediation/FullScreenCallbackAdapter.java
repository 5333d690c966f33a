/*
 * Turns the full-screen content callbacks of a loaded interstitial into the open and close events
 * of a mediation interstitial listener, always naming the stored adapter as the source.
 */
package app.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class FullScreenCallbackAdapter extends FullScreenContentCallback {
    public final AbstractAdViewAdapter adapter;
    public final MediationInterstitialListener listener;

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Dismissing the full-screen content is reported as the ad closing.
        this.listener.onAdClosed(this.adapter);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Showing the content is reported as the ad opening.
        this.listener.onAdOpened(this.adapter);
    }

    public FullScreenCallbackAdapter(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationInterstitialListener;
    }
}
