/*
 * Shared base for the Google full-screen ad stubs. load posts its answer to the main looper.
 * showAd opens the PlaceholderAd dialog and forwards its events to the stored content callback,
 * the paid listener and the reward listener. shown is set from PlaceholderAd.show's result, so
 * only a show that opened the dialog blocks later ones.
 */
package adstandin;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Stand-in for what Google Mobile Ads' full-screen formats (interstitial, rewarded, rewarded
 * interstitial, app open) share: a load that answers on the main thread with a placeholder ad,
 * and a show that calls back in the SDK's order (showed, impression, paid; reward; dismissed).
 */
public abstract class GoogleFullScreenAd {
    public static final String DOMAIN = "com.google.android.gms.ads";

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected GoogleFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers the load on the main thread: the ad, or error 1 for a missing ad unit id. */
    protected static <T extends GoogleFullScreenAd> void load(T ad, AdLoadCallback<T> callback) {
        PlaceholderAd.post(() -> {
            if (TextUtils.isEmpty(ad.getAdUnitId())) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id.", DOMAIN));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(new AdapterResponseInfo("Placeholder"));
    }

    /** Each ad shows once; a second show, or one without an activity, fails to show. */
    protected void showAd(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", DOMAIN));
            }
            return;
        }
        shown = PlaceholderAd.show(activity, adUnitId, new PlaceholderAd.Events() {
            @Override
            public void onShown() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
                if (onPaidEventListener != null) {
                    // a placeholder earns nothing
                    onPaidEventListener.onPaidEvent(new AdValue(0, "USD", 0L));
                }
            }

            @Override
            public void onClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onClosed() {
                if (rewardListener != null) {
                    rewardListener.onUserEarnedReward(new RewardItem() {
                        @Override
                        public int getAmount() {
                            return 1;
                        }

                        @Override
                        public String getType() {
                            return "reward";
                        }
                    });
                }
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
        if (!shown && callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(4, "The ad can not be shown when app is not in foreground.", DOMAIN));
        }
    }
}
