/*
 * Routes a DiConstructor to one of thirty static module methods, chosen by a per-instance index,
 * so one ClassFactory class can serve as many service factories. factory0 through factory29 are
 * built once at class initialisation with indices 0 to 29. get switches on the stored index, calls
 * the matching method and returns its result as an Object. The table follows the same pattern as
 * ServiceFactoryOne and ServiceFactoryTwo but reaches a different set of methods, including DiDns,
 * IahbModuleInterface and VideoModuleInterface methods that ServiceFactoryOne never calls.
 */
package app.injection;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

/**
 * Shared class factory instances; each index selects one static module factory method.
 */
public final class ServiceFactoryThree implements ClassFactory {

        /**
         * Each constant's number matches its index, so factory5 reaches DiDns.e and factory29
         * reaches the default branch.
         */
        public static final ServiceFactoryThree factory0 = new ServiceFactoryThree(0);
        public static final ServiceFactoryThree factory1 = new ServiceFactoryThree(1);
        public static final ServiceFactoryThree factory2 = new ServiceFactoryThree(2);
        public static final ServiceFactoryThree factory3 = new ServiceFactoryThree(3);
        public static final ServiceFactoryThree factory4 = new ServiceFactoryThree(4);
        public static final ServiceFactoryThree factory5 = new ServiceFactoryThree(5);
        public static final ServiceFactoryThree factory6 = new ServiceFactoryThree(6);
        public static final ServiceFactoryThree factory7 = new ServiceFactoryThree(7);
        public static final ServiceFactoryThree factory8 = new ServiceFactoryThree(8);
        public static final ServiceFactoryThree factory9 = new ServiceFactoryThree(9);
        public static final ServiceFactoryThree factory10 = new ServiceFactoryThree(10);
        public static final ServiceFactoryThree factory11 = new ServiceFactoryThree(11);
        public static final ServiceFactoryThree factory12 = new ServiceFactoryThree(12);
        public static final ServiceFactoryThree factory13 = new ServiceFactoryThree(13);
        public static final ServiceFactoryThree factory14 = new ServiceFactoryThree(14);
        public static final ServiceFactoryThree factory15 = new ServiceFactoryThree(15);
        public static final ServiceFactoryThree factory16 = new ServiceFactoryThree(16);
        public static final ServiceFactoryThree factory17 = new ServiceFactoryThree(17);
        public static final ServiceFactoryThree factory18 = new ServiceFactoryThree(18);
        public static final ServiceFactoryThree factory19 = new ServiceFactoryThree(19);
        public static final ServiceFactoryThree factory20 = new ServiceFactoryThree(20);
        public static final ServiceFactoryThree factory21 = new ServiceFactoryThree(21);
        public static final ServiceFactoryThree factory22 = new ServiceFactoryThree(22);
        public static final ServiceFactoryThree factory23 = new ServiceFactoryThree(23);
        public static final ServiceFactoryThree factory24 = new ServiceFactoryThree(24);
        public static final ServiceFactoryThree factory25 = new ServiceFactoryThree(25);
        public static final ServiceFactoryThree factory26 = new ServiceFactoryThree(26);
        public static final ServiceFactoryThree factory27 = new ServiceFactoryThree(27);
        public static final ServiceFactoryThree factory28 = new ServiceFactoryThree(28);
        public static final ServiceFactoryThree factory29 = new ServiceFactoryThree(29);

        /**
         * Cannot change after construction and is the only state the instance holds, so an
         * instance can be shared across any number of get calls.
         */
        public final int index;

        /**
         * Any int is accepted. Values 0 to 28 select their own case, while 29, negatives and
         * larger values all run VideoModuleInterface.a, so new ServiceFactoryThree(-1) acts like
         * factory29.
         */
        public ServiceFactoryThree(int index) {
            this.index = index;
        }

        /**
         * Returns whatever the selected method returns, typed only as Object, and lets its
         * exceptions propagate. The constructor argument is forwarded without inspection.
         */
        @Override
        public final Object get(DiConstructor constructor) {
            switch (index) {
                // Index 0 is this table's single BannerModuleInterface entry. Indices 1 to 5 then
                // reach DiBrowserLayer once, DiDataCollectorLayer three times and DiDns once.
                case 0:
                    return BannerModuleInterface.e(constructor);
                case 1:
                    return DiBrowserLayer.f(constructor);
                case 2:
                    return DiDataCollectorLayer.b(constructor);
                case 3:
                    return DiDataCollectorLayer.d(constructor);
                case 4:
                    return DiDataCollectorLayer.f(constructor);
                case 5:
                    return DiDns.e(constructor);
                // Indices 6 through 14 call nine distinct CoreModuleInterface methods, none of
                // which is also called from ServiceFactoryOne or ServiceFactoryTwo.
                case 6:
                    return CoreModuleInterface.a(constructor);
                case 7:
                    return CoreModuleInterface.c(constructor);
                case 8:
                    return CoreModuleInterface.L(constructor);
                case 9:
                    return CoreModuleInterface.b(constructor);
                case 10:
                    return CoreModuleInterface.r(constructor);
                case 11:
                    return CoreModuleInterface.q(constructor);
                case 12:
                    return CoreModuleInterface.m(constructor);
                case 13:
                    return CoreModuleInterface.I(constructor);
                case 14:
                    return CoreModuleInterface.p(constructor);
                // Indices 15 to 20 reach classes from the core package: one DiLocationAware
                // method, two MvvmCommonInterface methods, then one method each of
                // OMViewabilityPlugin, UbCommonInterface and DiAdQualityViolationReporterLayer.
                case 15:
                    return DiLocationAware.c(constructor);
                case 16:
                    return MvvmCommonInterface.e(constructor);
                case 17:
                    return MvvmCommonInterface.c(constructor);
                case 18:
                    return OMViewabilityPlugin.e(constructor);
                case 19:
                    return UbCommonInterface.a(constructor);
                case 20:
                    return DiAdQualityViolationReporterLayer.e(constructor);
                // Indices 21 to 27 reach modules outside core: IahbModuleInterface,
                // InterstitialModuleInterface, two NativeModuleInterface methods and three
                // RichMediaLightModuleInterface methods.
                case 21:
                    return IahbModuleInterface.c(constructor);
                case 22:
                    return InterstitialModuleInterface.d(constructor);
                case 23:
                    return NativeModuleInterface.f(constructor);
                case 24:
                    return NativeModuleInterface.d(constructor);
                case 25:
                    return RichMediaLightModuleInterface.u(constructor);
                case 26:
                    return RichMediaLightModuleInterface.h(constructor);
                case 27:
                    return RichMediaLightModuleInterface.e(constructor);
                case 28:
                    return VideoModuleInterface.I(constructor);
                // Every unmatched index is caught here, so adding a case 29 would change what
                // factory29 and every out-of-range instance return.
                default:
                    return VideoModuleInterface.a(constructor);
            }
        }
    }
