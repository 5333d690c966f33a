/*
 * Adapts AppLovin MAX full-screen callbacks to an AdEventListener: click, hide, display, display
 * failure (as cancel), load and load failure each forward to one listener method. Display also
 * reports revenue. A successful load passes the controller's appOpenAd to the listener rather than
 * the MaxAd the SDK supplies.
 */
package ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class MaxOpenAdListener implements MaxAdListener {
    public final NativeAdController holder;
    public final AdEventListener listener;
    @Override
    //从单击广告的用户那里调用
    public void onAdClicked(MaxAd ad) {
        Log.i("mixad","max openAd onAdClicked");
        listener.onClick();
    }


    @Override
    //隐藏全屏广告时调用
    public void onAdHidden(MaxAd ad) {
        Log.i("mixad","max openAd onAdHidden");
        listener.onHidden();
    }

    @Override
    //显示广告时调用 广告展示回调
    public void onAdDisplayed(final MaxAd ad) {
        Log.i("mixad","max openAd onAdDisplayed");
        Log.i("mixad","max openAd onAdDisplayed"+" ad.getRevenue()= "+ad.getRevenue());
        listener.onDisplayed();
        // MAX revenue is in dollars, so it is scaled to micros: 0.0025 becomes 2500. Currency is
        // fixed to USD and precision to 0.
        listener.trackRevenue("max",ad.getNetworkName(),ad.getRevenue()*1000_000,"USD",0,"Oppenad","11.11.1");
    }

    @Override
    public void onAdDisplayFailed(MaxAd p0, MaxError p1) {
        // A display failure is logged and reported to the listener as cancelled.
        Log.i("mixad","max openAd onAdDisplayFailed");
        listener.onCancelled();
    }

    @Override
    //当广告成功加载时调用 广告加载回调
    public void onAdLoaded(final MaxAd loadedAd)
    {
        Log.i("mixad","max openAd onAdLoaded");
        listener.onLoaded(holder.appOpenAd);
    }

    @Override
    //当广告无法加载时调用 广告加载失败回调
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        Log.i("mixad","max openAd onAdLoadFailed"+" errorCode = "+error.getCode()+" message = "+error.getMessage());
        // Only the numeric code reaches the listener; the message goes to the log alone.
        listener.onLoadFailed(error.getCode());
    }

    public MaxOpenAdListener(NativeAdController holder, AdEventListener listener) {
        this.holder = holder;
        this.listener = listener;
    }
}
