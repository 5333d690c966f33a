/*
 * Defers a call that hands a banner callback and its banner to one of two static helpers. Kind 0
 * picks the first helper and any other value picks the second. Nothing runs at construction.
 */
package app.tasks;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.impl.g1_2;

public final class BannerCallbackRunnable implements Runnable {
    // Selects which of the merged calls run() performs.
    public final int kind;
    public final BannerCallback callback;
    public final Banner banner;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                g1_2.c(this.callback, this.banner);
                return;
            default:
                g1_2.b(this.callback, this.banner);
                return;
        }
    }

    public BannerCallbackRunnable(BannerCallback bannerCallback, Banner banner, int kind) {
        this.kind = kind;
        this.callback = bannerCallback;
        this.banner = banner;
    }
}
