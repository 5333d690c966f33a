package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;

/**
 * Stand-in for AppLovin MAX's native ad view: inflates the binder's layout, fills the title, body
 * and call to action, and reports the impression once it is attached to a window.
 */
public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;
    private MaxAd ad;
    private Runnable onImpression;
    private Runnable onClick;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    /** Called by the loader stand-in when the ad is rendered into this view. */
    void render(MaxAd ad, Runnable onImpression, Runnable onClick) {
        this.ad = ad;
        this.onImpression = onImpression;
        this.onClick = onClick;
        MaxNativeAd nativeAd = ad.getNativeAd();
        setText(binder.titleTextViewId, nativeAd.getTitle());
        setText(binder.bodyTextViewId, nativeAd.getBody());
        setText(binder.callToActionButtonId, nativeAd.getCallToAction());
        View action = binder.callToActionButtonId == 0 ? null : findViewById(binder.callToActionButtonId);
        if (action != null) {
            action.setOnClickListener(v -> this.onClick.run());
        }
        if (isAttachedToWindow()) {
            impression();
        }
    }

    private void setText(int id, String text) {
        View view = id == 0 ? null : findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    private void impression() {
        Runnable run = onImpression;
        onImpression = null;
        if (run != null) {
            run.run();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        impression();
    }
}
