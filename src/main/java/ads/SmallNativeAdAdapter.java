/*
 * Shows a small native ad in one list row, using whatever ad AdManager.libraryNativeAd has loaded.
 * bindAd fills the stored binding's right frame only while it is empty. An AdMob NativeAd is
 * inflated and populated by showAdmobNativeAd, while a MAX native ad has the loader's view
 * attached through AdManager. With no network the frame is hidden; with no loaded ad a reload is
 * requested and the frame cleared and hidden. showAdmobNativeAd checks the layout's required
 * children before populating it.
 */
package ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

import analytics.Analytics;
import app.ui.binding.PairFrameBinding;
import music.misery.zzyy.cube.MyApplication;
import musica.total.tube.snap.amerigo.com.R;
import app.base.BaseListAdapter;
import app.util.DimenUtils;

/**
 * Hosts the small native ad row. Binding a holder places no ad; bindAd must be called for that,
 * and its first call makes the one row, whose holder, once made, places the ad.
 */
public final class SmallNativeAdAdapter extends BaseListAdapter {
    /**
     * Set when the row's holder is created and read by bindAd; while null, bindAd only adds the
     * placeholder.
     */
    public PairFrameBinding binding;

    public SmallNativeAdAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ad_small_native_container, parent, false);
        Objects.requireNonNull(view, "rootView");
        FrameLayout layout = (FrameLayout) view;
        binding = new PairFrameBinding(layout, layout);
        // Called before the holder is returned, so the ad is placed as soon as the row's view
        // exists.
        bindAd();
        return new SmallNativeViewHolder(binding.leftFrame);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    public void bindAd() {
        // One placeholder item, as BigNativeAdAdapter.addPlaceholder adds, gives the ad its row.
        if (items.size() == 0) {
            items.add("");
            notifyDataSetChanged();
        }
        // Filling only an empty frame lets repeated bindAd calls keep the ad already shown, while
        // a frame left without children by an earlier call is tried again.
        if (binding != null && binding.rightFrame.getChildCount() == 0) {
            AdManager displayManager = AdManager.getInstance();
            FrameLayout container = binding.rightFrame;
            Objects.requireNonNull(displayManager);
            if (AdManager.getInstance().libraryNativeAd != null && AdManager.getInstance().libraryNativeAd.loadedAd != null) {
                // With a loaded ad but no network the frame is only hidden; the ad is kept and no
                // reload is requested.
                if (!Analytics.isNetworkAvailable(MyApplication.getAppContext())) {
                    container.setVisibility(View.GONE);
                } else {
                    // The two instanceof checks are independent; a loaded ad of any other type
                    // matches neither and the frame is left unchanged.
                    if (AdManager.getInstance().libraryNativeAd.loadedAd instanceof NativeAd) {
                        showAdmobNativeAd(container, (NativeAd) AdManager.getInstance().libraryNativeAd.loadedAd);
                    }
                    if (AdManager.getInstance().libraryNativeAd.loadedAd instanceof MaxNativeAd) {
                        AdManager adManager = AdManager.getInstance();
                        MixAdLoader loader = AdManager.getInstance().libraryNativeAd;
                        // The MAX ad is not rendered here: the loader's nativeAdView is handed to
                        // AdManager to place in the container.
                        adManager.attachNativeAdView(container, loader != null ? loader.nativeAdView : null);
                    }
                }
            } else {
                // 没有可用的原生广告：重新加载并隐藏容器
                AdManager.getInstance().loadLibraryNativeAd();
                // Clearing the children as well as hiding keeps getChildCount at 0, so the next
                // bindAd call tries to fill the frame again.
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills an AdMob native ad into the library layout and puts it in container as its only child.
     */
    public static void showAdmobNativeAd(FrameLayout container, NativeAd nativeAd) {
        // Inflated with no parent, so the view joins the container only at the end, after it is
        // populated.
        View root = LayoutInflater.from(MyApplication.getAppContext())
                .inflate(R.layout.ad_admob_library_native, null, false);
        // 与 ViewBinding 相同，先校验必需的子控件
        int missingId = 0;
        if (ViewBindings.findChildViewById(root, R.id.ad_action) == null) {
            missingId = R.id.ad_action;
        } else if (ViewBindings.findChildViewById(root, R.id.ad_choice) == null) {
            missingId = R.id.ad_choice;
        } else if (ViewBindings.findChildViewById(root, R.id.ad_desc) == null) {
            missingId = R.id.ad_desc;
        } else if (ViewBindings.findChildViewById(root, R.id.ad_icon) == null) {
            missingId = R.id.ad_icon;
        } else if (ViewBindings.findChildViewById(root, R.id.ad_layout) == null) {
            missingId = R.id.ad_layout;
        } else if (ViewBindings.findChildViewById(root, R.id.ad_title) == null) {
            missingId = R.id.ad_title;
        } else if (ViewBindings.findChildViewById(root, R.id.top_layout) == null) {
            missingId = R.id.top_layout;
        }
        // Only the first missing id in the fixed check order is reported; with both ad_desc and
        // ad_icon missing, the exception names ad_desc.
        if (missingId != 0) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the inflated root itself to be a NativeAdView.
        NativeAdView adView = (NativeAdView) root;
        // Registering the asset views lets the SDK associate them with the ad once setNativeAd is
        // called.
        adView.setHeadlineView(adView.findViewById(R.id.ad_title));
        adView.setBodyView(adView.findViewById(R.id.ad_desc));
        adView.setCallToActionView(adView.findViewById(R.id.ad_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing body or call to action makes its view INVISIBLE, keeping the space, whereas a
        // missing icon is set GONE and collapses.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            adView.getIconView().setVisibility(View.VISIBLE);
            RequestManager requestManager = Glide.with(MyApplication.getAppContext());
            Drawable drawable = nativeAd.getIcon().getDrawable();
            // The icon drawable goes through Glide with a centre crop and 4 dp rounded corners,
            // and disk caching set to ALL.
            requestManager.asDrawable().load(drawable).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(4.0F))))
                    .into((ImageView) adView.getIconView());
        }
        adView.setNativeAd(nativeAd);
        // A null container leaves the populated view unattached; otherwise any previous child is
        // removed and the frame made visible.
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            container.addView(adView);
        }
    }
}
