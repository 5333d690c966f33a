/*
 * Works like the interstitial task but for a rewarded ad: run starts the load, and only onAdLoaded
 * puts the ad into the owning adapter's loadedAds, keyed by placement id.
 */
package ads.scar.loaders;

import scarads.ScarRewardedAd;
import scarmodel.ScarAdInfo;
import scarmodel.ScarLoadListener;

public final class ScarRewardedLoadTask implements Runnable {
    public final ScarAdapter owner;
    public final ScarRewardedAd loader;
    public final ScarAdInfo adInfo;

    public ScarRewardedLoadTask(ScarAdapter adapter, ScarRewardedAd ad, ScarAdInfo info) {
        this.owner = adapter;
        this.loader = ad;
        this.adInfo = info;
    }

    @Override
    public final void run() {
        this.loader.loadAd(new ScarLoadListener() {
            @Override
            public final void onAdLoaded() {
                owner.loadedAds.put(adInfo.placementId, loader);
            }
        });
    }
}
