/*
 * Forwards the events of a banner ad view to a mediation banner listener, naming the stored
 * adapter as the source of each event. Both references are set once at construction, so one
 * instance serves one adapter and listener pair. Each callback is a single delegation with no
 * state or ordering of its own.
 */
package app.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.mediation.MediationBannerListener;

public final class BannerListenerAdapter extends AdListener implements AppEventListener, zza {
    public final AbstractAdViewAdapter adapter;
    public final MediationBannerListener listener;

    public BannerListenerAdapter(AbstractAdViewAdapter abstractAdViewAdapter, MediationBannerListener mediationBannerListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationBannerListener;
    }

    @Override
    public final void onAdClicked() {
        this.listener.onAdClicked(this.adapter);
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed(this.adapter);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The load error object is passed on as received, so the listener sees the SDK's own error
        // details.
        this.listener.onAdFailedToLoad(this.adapter, loadAdError);
    }

    @Override
    public final void onAdLoaded() {
        this.listener.onAdLoaded(this.adapter);
    }

    @Override
    public final void onAdOpened() {
        this.listener.onAdOpened(this.adapter);
    }

    @Override
    public final void onAppEvent(String name, String info) {
        // App events carry a name and an info string; both are passed unchanged, together with the
        // adapter.
        this.listener.zzd(this.adapter, name, info);
    }
}
