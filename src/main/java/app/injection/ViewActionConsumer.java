/*
 * Wraps one of twenty-seven actions as a Consumer. The constructor binds a target object and a
 * kind, and accept casts both the bound target and the accepted value to the types that kind needs
 * before running the action. Fifteen kinds pass both to a static helper with the target first; the
 * others call instance methods on the target or the value directly. accept returns nothing, so any
 * result of the called method is discarded.
 */
package app.injection;

import android.view.View;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel$a;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.Map;

/**
 * Consumer that applies the accepted value to the bound target; kind selects the action.
 */
public final class ViewActionConsumer implements Consumer {
        /**
         * Selects the action in accept. Values 0 to 25 have their own case, and every other value,
         * whether 26 or not, runs the last one.
         */
        public final int kind;
        /**
         * Held for the consumer's lifetime and cast again on every accept, so it must match the
         * type its kind expects or accept throws ClassCastException.
         */
        public final Object target;

        /**
         * The value o is cast per kind as well. A null o passes the cast but may fail inside the
         * called method, and for kind 18 it fails at once because a method is called on it.
         */
        @Override
        public final void accept(Object o) {
            switch (kind) {
                case 0:
                    BannerModuleInterface.a((BannerModuleInterface) target, (DiRegistry) o);
                    return;
                // Unlike the static cases, the target itself receives the call here, with the
                // accepted BannerView as its argument.
                case 1:
                    ((BannerView.EventListener) target).onAdLoaded((BannerView) o);
                    return;
                case 2:
                    BannerViewModel.i((BannerViewModel) target, (Throwable) o);
                    return;
                case 3:
                    SmaatoSdkBrowserActivity.b((SmaatoSdkBrowserActivity) target, (com.smaato.sdk.core.browser.a_2) o);
                    return;
                case 4:
                    CoreModuleInterface.F((CoreModuleInterface) target, (DiRegistry) o);
                    return;
                case 5:
                    AndroidXLifecycle.l((AndroidXLifecycle) target, (Lifecycle.Observer) o);
                    return;
                case 6:
                    ImageAdContentView.a((View) target, (View.OnClickListener) o);
                    return;
                case 7:
                    ViewVisibilityObserver.a((ViewVisibilityObserver) target, (View) o);
                    return;
                case 8:
                    InterstitialAdActivity.c((InterstitialAdActivity) target, (Boolean) o);
                    return;
                case 9:
                    {
                        // The renderer reference is cleared on the object reached through this$0
                        // before onDestroyView is called, so the reference is already empty while
                        // onDestroyView runs.
                        NativeAdViewModel$a observer = (NativeAdViewModel$a) target;
                        NativeAdRenderer renderer = (NativeAdRenderer) o;
                        observer.this$0.nativeAdRendererRef.clear();
                        renderer.onDestroyView();
                        return;
                    }
                case 10:
                    RewardedCsmAdLoader.b((Map) target, (String) o);
                    return;
                case 11:
                    RewardedAdEventListenerNotifications.g((RewardedAdEventListenerNotifications) target, (EventListener) o);
                    return;
                case 12:
                    RichMediaLightModuleInterface.a((RichMediaLightModuleInterface) target, (DiRegistry) o);
                    return;
                // Kinds 13 to 15 bind a data object as the target and accept the listener or
                // callback as the value, so one bound value can be applied to whichever listener
                // is passed in.
                case 13:
                    MraidJsProperties.d((MraidException) target, (ErrorListener) o);
                    return;
                case 14:
                    MraidInteractor.z((MraidStateMachineFactory.State) target, (MraidInteractor.Callback) o);
                    return;
                case 15:
                    MraidInteractor.f((MraidOrientationProperties) target, (MraidInteractor.Callback) o);
                    return;
                case 16:
                    ((MraidInteractor) target).handleExpand((String) o);
                    return;
                case 17:
                    RichMediaHtmlUtils.b((StringBuilder) target, (Integer) o);
                    return;
                case 18:
                    {
                        // The listener arrives as the accepted value and is given the result of
                        // getCloseButton() on the bound ResizeManager's member d.
                        ResizeManager resizeManager = (ResizeManager) target;
                        ((ResizeManager.Listener) o).onCloseClicked(resizeManager.d.getCloseButton());
                        return;
                    }
                // Kinds 19 to 25 each call one setter on a bound builder, so a value can be stored
                // through a Consumer. The builder is changed in place and nothing is returned.
                case 19:
                    ((Category.Builder) target).setAuthority((String) o);
                    return;
                case 20:
                    ((CompanionAds.Builder) target).setRequired((CompanionAds.Required) o);
                    return;
                case 21:
                    ((Extension.Builder) target).setType((String) o);
                    return;
                case 22:
                    ((StaticResource.Builder) target).setUri((String) o);
                    return;
                case 23:
                    ((Tracking.Builder) target).setOffset((String) o);
                    return;
                case 24:
                    ((ViewableImpression.Builder) target).setId((String) o);
                    return;
                case 25:
                    ((Wrapper.Builder) target).setVastAdTagUri((String) o);
                    return;
                // Reached by kind 26 and by any other kind not matched above, so an unexpected
                // kind is never skipped silently: it casts target to VastElementPresenterImpl and
                // throws ClassCastException unless the target is one.
                default:
                    ((VastElementPresenterImpl) target).onError((VastElementException) o);
                    return;
            }
        }

        /**
         * Argument order is target then kind. No validation is done, so a mismatched pair only
         * fails later, when accept runs.
         */
        public ViewActionConsumer(Object target, int kind) {
            this.kind = kind;
            this.target = target;
        }
    }
