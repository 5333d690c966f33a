/*
 * Shared base for the MAX stubs. loadAd posts a MaxAd into ad, and isReady reports it. showAd
 * hands the ad to PlaceholderAd and clears it once displayed, so each load shows once.
 */
package adstandin;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/**
 * Stand-in for what AppLovin MAX's full-screen formats share: loadAd answers on the main thread
 * with a placeholder, showAd calls back in the SDK's order (displayed; rewarded; hidden).
 */
public abstract class MaxFullScreenAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd ad;

    protected MaxFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The activity the ad shows over. */
    protected abstract Activity activity();

    public String getAdUnitId() {
        return adUnitId;
    }

    protected void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(-5001, "Invalid ad unit id"));
                }
                return;
            }
            ad = new MaxAd(adUnitId, null);
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        if (shown == null) {
            if (listener != null) {
                listener.onAdDisplayFailed(new MaxAd(adUnitId, null), new MaxError(-24, "Ad not ready"));
            }
            return;
        }
        MaxAdListener l = listener;
        boolean ok = PlaceholderAd.show(activity(), adUnitId, new PlaceholderAd.Events() {
            @Override
            public void onShown() {
                ad = null;
                if (l != null) {
                    l.onAdDisplayed(shown);
                }
            }

            @Override
            public void onClicked() {
                if (l != null) {
                    l.onAdClicked(shown);
                }
            }

            @Override
            public void onClosed() {
                if (l instanceof MaxRewardedAdListener) {
                    ((MaxRewardedAdListener) l).onUserRewarded(shown, new MaxReward("reward", 1));
                }
                if (l != null) {
                    l.onAdHidden(shown);
                }
            }
        });
        if (!ok && l != null) {
            l.onAdDisplayFailed(shown, new MaxError(-23, "No activity to show the ad in"));
        }
    }

    public void destroy() {
        ad = null;
    }
}
