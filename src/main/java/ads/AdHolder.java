/*
 * Shared mutable slots, one per full-screen ad format. Load callbacks fill a slot on success, and
 * display callbacks set it back to null.
 */
package ads;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public final class AdHolder {

    public InterstitialAd interstitialAd;

    public RewardedAd rewardedAd;

    public RewardedInterstitialAd rewardedInterstitialAd;

    public AppOpenAd appOpenAd;
}
