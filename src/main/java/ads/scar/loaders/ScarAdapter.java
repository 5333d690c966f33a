/*
 * Loads rewarded and interstitial ads through a ScarAdLoader built from the given string config.
 * Each load call wraps a new ad object in a task and hands it to PlayerManager.runOnUiThread, so
 * the load starts on the UI thread and the method returns at once. When the ad reports that it has
 * loaded, the task stores it in loadedAds under its placement id.
 */
package ads.scar.loaders;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import player.PlayerManager;

import scarads.ScarInterstitialAd;
import scarads.ScarRewardedAd;
import scarconfig.ScarConfig;
import scarcore.EventSubject;
import scarcore.ScarAdapterBase;
import scarcore.ScarEvent;
import scarloader.ScarAdLoader;
import scarmodel.ScarAdInfo;
import scarsignal.ScarSignalCollector;

public final class ScarAdapter extends ScarAdapterBase {
    public ScarAdLoader loader;

    public ScarAdapter(EventSubject<ScarEvent> subject, String str) {
        super(subject);
        this.loader = new ScarAdLoader(new ScarConfig(str));
        // The signal collector is given the same loader instance, so both work from one
        // configuration.
        this.signalCollector = new ScarSignalCollector(this.loader);
    }

    @Override
    public final void loadRewardedAd(Context context, ScarAdInfo adInfo, ScarRewardedAdHandler scarRewardedAdHandler) {
        PlayerManager.runOnUiThread(new ScarRewardedLoadTask(this, new ScarRewardedAd(context, this.loader, adInfo, this.eventSubject, scarRewardedAdHandler), adInfo));
    }

    @Override
    public final void loadInterstitialAd(Context context, ScarAdInfo adInfo, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        PlayerManager.runOnUiThread(new ScarInterstitialLoadTask(this, new ScarInterstitialAd(context, this.loader, adInfo, this.eventSubject, scarInterstitialAdHandler), adInfo));
    }
}
