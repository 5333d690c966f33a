/*
 * Maps AdMob full-screen content events onto the AdEventListener: click to onClick, impression to
 * onDisplayed, dismissal to onHidden, show failure to onCancelled. Dismissal and show failure also
 * clear holder.appOpenAd, so the shared holder no longer offers an ad that has been used.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdCallback extends FullScreenContentCallback {

    public final AdHolder holder;
    public final AdEventListener listener;

    public FullScreenAdCallback(AdHolder holder, AdEventListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        Log.d("mixad", "admob Ad was clicked.");
        // 通知 点击事件
        listener.onClick();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("mixad", "admob Ad dismissed fullscreen content.");
        listener.onHidden();
        // Cleared after onHidden returns, so the listener can still find the ad in the holder
        // during that call.
        holder.appOpenAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("mixad", "admob Ad failed to show fullscreen content." + adError.getMessage());
        // A failed show uses up the ad; the listener gets onCancelled, as for the other formats.
        holder.appOpenAd = null;
        listener.onCancelled();
    }

    @Override
    public void onAdImpression() {
        Log.d("mixad", "admob Ad recorded an impression.");
        listener.onDisplayed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Only logged; the listener's onDisplayed is tied to the impression instead.
        Log.d("mixad", "admob Ad showed fullscreen content.");
    }
}
