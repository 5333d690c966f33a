/*
 * Maps thirty fixed indices to static factory methods on module classes, so one ClassFactory type
 * can stand in for many per-service factories. Each shared instance, factory0 to factory29, stores
 * its own index when it is built. get switches on that index, forwards the DiConstructor it
 * receives to exactly one static method, and returns that method's result unchanged as an Object.
 * The instance holds no mutable state besides the final index, so the index-to-method table in get
 * is the only thing linking an instance to a service.
 */
package app.injection;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

/**
 * Shared class factory instances; each index selects one static module factory method.
 */
public final class ServiceFactoryOne implements ClassFactory {

        /**
         * These are created once when the class is initialised. factoryN always carries index N,
         * so factory0 to factory28 each reach their own case and factory29 reaches the default
         * branch.
         */
        public static final ServiceFactoryOne factory0 = new ServiceFactoryOne(0);
        public static final ServiceFactoryOne factory1 = new ServiceFactoryOne(1);
        public static final ServiceFactoryOne factory2 = new ServiceFactoryOne(2);
        public static final ServiceFactoryOne factory3 = new ServiceFactoryOne(3);
        public static final ServiceFactoryOne factory4 = new ServiceFactoryOne(4);
        public static final ServiceFactoryOne factory5 = new ServiceFactoryOne(5);
        public static final ServiceFactoryOne factory6 = new ServiceFactoryOne(6);
        public static final ServiceFactoryOne factory7 = new ServiceFactoryOne(7);
        public static final ServiceFactoryOne factory8 = new ServiceFactoryOne(8);
        public static final ServiceFactoryOne factory9 = new ServiceFactoryOne(9);
        public static final ServiceFactoryOne factory10 = new ServiceFactoryOne(10);
        public static final ServiceFactoryOne factory11 = new ServiceFactoryOne(11);
        public static final ServiceFactoryOne factory12 = new ServiceFactoryOne(12);
        public static final ServiceFactoryOne factory13 = new ServiceFactoryOne(13);
        public static final ServiceFactoryOne factory14 = new ServiceFactoryOne(14);
        public static final ServiceFactoryOne factory15 = new ServiceFactoryOne(15);
        public static final ServiceFactoryOne factory16 = new ServiceFactoryOne(16);
        public static final ServiceFactoryOne factory17 = new ServiceFactoryOne(17);
        public static final ServiceFactoryOne factory18 = new ServiceFactoryOne(18);
        public static final ServiceFactoryOne factory19 = new ServiceFactoryOne(19);
        public static final ServiceFactoryOne factory20 = new ServiceFactoryOne(20);
        public static final ServiceFactoryOne factory21 = new ServiceFactoryOne(21);
        public static final ServiceFactoryOne factory22 = new ServiceFactoryOne(22);
        public static final ServiceFactoryOne factory23 = new ServiceFactoryOne(23);
        public static final ServiceFactoryOne factory24 = new ServiceFactoryOne(24);
        public static final ServiceFactoryOne factory25 = new ServiceFactoryOne(25);
        public static final ServiceFactoryOne factory26 = new ServiceFactoryOne(26);
        public static final ServiceFactoryOne factory27 = new ServiceFactoryOne(27);
        public static final ServiceFactoryOne factory28 = new ServiceFactoryOne(28);
        public static final ServiceFactoryOne factory29 = new ServiceFactoryOne(29);

        /**
         * Chosen at construction and never changed; get reads it on every call to choose the
         * static method.
         */
        public final int index;

        /**
         * No range check is done. An index outside 0 to 28, including negatives or values above
         * 29, falls through to the default branch, so new ServiceFactoryOne(42) behaves the same
         * as factory29.
         */
        public ServiceFactoryOne(int index) {
            this.index = index;
        }

        /**
         * The DiConstructor is passed on untouched and the result is returned without a cast, so
         * the caller must cast it to the type the selected method produces. An exception thrown by
         * the called method propagates unchanged.
         */
        @Override
        public final Object get(DiConstructor constructor) {
            switch (index) {
                // Index 0 is the only one in this table that reaches BannerModuleInterface.
                case 0:
                    return BannerModuleInterface.b(constructor);
                // Indices 1 and 2 go to two different static methods of DiBrowserLayer, and
                // indices 3 and 4 go to two methods of DiDataCollectorLayer.
                case 1:
                    return DiBrowserLayer.c(constructor);
                case 2:
                    return DiBrowserLayer.b(constructor);
                case 3:
                    return DiDataCollectorLayer.e(constructor);
                case 4:
                    return DiDataCollectorLayer.j(constructor);
                // Indices 5 through 14 form the largest block: ten distinct static methods of
                // CoreModuleInterface. None of these methods is also called from ServiceFactoryTwo
                // or ServiceFactoryThree.
                case 5:
                    return CoreModuleInterface.G(constructor);
                case 6:
                    return CoreModuleInterface.O(constructor);
                case 7:
                    return CoreModuleInterface.i(constructor);
                case 8:
                    return CoreModuleInterface.h(constructor);
                case 9:
                    return CoreModuleInterface.M(constructor);
                case 10:
                    return CoreModuleInterface.B(constructor);
                case 11:
                    return CoreModuleInterface.s(constructor);
                case 12:
                    return CoreModuleInterface.f(constructor);
                case 13:
                    return CoreModuleInterface.n(constructor);
                case 14:
                    return CoreModuleInterface.D(constructor);
                // Indices 15 to 18 split evenly between DiLocationAware and MvvmCommonInterface,
                // two methods each. Indices 19 to 25 each reach a different class.
                case 15:
                    return DiLocationAware.b(constructor);
                case 16:
                    return DiLocationAware.e(constructor);
                case 17:
                    return MvvmCommonInterface.d(constructor);
                case 18:
                    return MvvmCommonInterface.h(constructor);
                case 19:
                    return OMViewabilityPlugin.a(constructor);
                case 20:
                    return UbCommonInterface.e(constructor);
                case 21:
                    return DiAdQualityViolationReporterLayer.c(constructor);
                case 22:
                    return DiWebViewLayer.a(constructor);
                case 23:
                    return InterstitialModuleInterface.b(constructor);
                case 24:
                    return NativeModuleInterface.a(constructor);
                case 25:
                    return RewardedAdsModuleInterface.c(constructor);
                // Indices 26 to 28 and the default branch all reach RichMediaLightModuleInterface,
                // through four different methods: f, t, o and r.
                case 26:
                    return RichMediaLightModuleInterface.f(constructor);
                case 27:
                    return RichMediaLightModuleInterface.t(constructor);
                case 28:
                    return RichMediaLightModuleInterface.o(constructor);
                // Reached by index 29 and by any out-of-range index. Reorder or renumber cases
                // only together with the factoryN fields, because each field's index is tied to
                // its position in this switch.
                default:
                    return RichMediaLightModuleInterface.r(constructor);
            }
        }
    }
