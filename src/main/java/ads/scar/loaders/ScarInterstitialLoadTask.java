/*
 * A Runnable that starts loading one interstitial ad. Once the ad reports loaded, it records the
 * ad in the owning adapter's loadedAds under its placement id; if loading never succeeds, no entry
 * is made.
 */
package ads.scar.loaders;

import scarads.ScarInterstitialAd;
import scarmodel.ScarAdInfo;
import scarmodel.ScarLoadListener;

public final class ScarInterstitialLoadTask implements Runnable {
    public final ScarAdapter owner;
    public final ScarInterstitialAd loader;
    public final ScarAdInfo adInfo;

    public ScarInterstitialLoadTask(ScarAdapter adapter, ScarInterstitialAd ad, ScarAdInfo info) {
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
