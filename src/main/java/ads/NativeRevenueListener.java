/*
 * Turns a MAX native ad's paid-revenue event into both a displayed signal and a revenue report,
 * because the event listener in loadNativeAd reports clicks, failures and loads but no display.
 */
package ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public final class NativeRevenueListener implements MaxAdRevenueListener {
    public final AdEventListener listener;

    public NativeRevenueListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        Log.i("mixad", "max onAdRevenuePaid");
        Log.i("mixad", "max onAdDisplayed ad.getRevenue()= " + ad.getRevenue());
        listener.onDisplayed();
        // The revenue is multiplied by one million, so 0.0012 becomes 1200.0, and is labelled
        // Native.
        listener.trackRevenue("max", ad.getNetworkName(), ad.getRevenue() * 1000000d, "USD", 0, "Native", "11.11.1");
    }
}
