/*
 * Resolves services through a fixed table of thirty static module methods, one per index, behind
 * the single ClassFactory method get. The shared constants factory0 to factory29 each hold a final
 * index equal to their number. get forwards its DiConstructor to the method for that index and
 * returns the result as an Object; the factory itself neither checks nor stores that result. Of
 * the three index tables, this is the only one with two BannerModuleInterface entries.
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
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

/**
 * Shared class factory instances; each index selects one static module factory method.
 */
public final class ServiceFactoryTwo implements ClassFactory {

        /**
         * Built once during class initialisation. factoryN holds index N, so factory0 and factory1
         * both resolve through BannerModuleInterface and factory29 uses the default branch.
         */
        public static final ServiceFactoryTwo factory0 = new ServiceFactoryTwo(0);
        public static final ServiceFactoryTwo factory1 = new ServiceFactoryTwo(1);
        public static final ServiceFactoryTwo factory2 = new ServiceFactoryTwo(2);
        public static final ServiceFactoryTwo factory3 = new ServiceFactoryTwo(3);
        public static final ServiceFactoryTwo factory4 = new ServiceFactoryTwo(4);
        public static final ServiceFactoryTwo factory5 = new ServiceFactoryTwo(5);
        public static final ServiceFactoryTwo factory6 = new ServiceFactoryTwo(6);
        public static final ServiceFactoryTwo factory7 = new ServiceFactoryTwo(7);
        public static final ServiceFactoryTwo factory8 = new ServiceFactoryTwo(8);
        public static final ServiceFactoryTwo factory9 = new ServiceFactoryTwo(9);
        public static final ServiceFactoryTwo factory10 = new ServiceFactoryTwo(10);
        public static final ServiceFactoryTwo factory11 = new ServiceFactoryTwo(11);
        public static final ServiceFactoryTwo factory12 = new ServiceFactoryTwo(12);
        public static final ServiceFactoryTwo factory13 = new ServiceFactoryTwo(13);
        public static final ServiceFactoryTwo factory14 = new ServiceFactoryTwo(14);
        public static final ServiceFactoryTwo factory15 = new ServiceFactoryTwo(15);
        public static final ServiceFactoryTwo factory16 = new ServiceFactoryTwo(16);
        public static final ServiceFactoryTwo factory17 = new ServiceFactoryTwo(17);
        public static final ServiceFactoryTwo factory18 = new ServiceFactoryTwo(18);
        public static final ServiceFactoryTwo factory19 = new ServiceFactoryTwo(19);
        public static final ServiceFactoryTwo factory20 = new ServiceFactoryTwo(20);
        public static final ServiceFactoryTwo factory21 = new ServiceFactoryTwo(21);
        public static final ServiceFactoryTwo factory22 = new ServiceFactoryTwo(22);
        public static final ServiceFactoryTwo factory23 = new ServiceFactoryTwo(23);
        public static final ServiceFactoryTwo factory24 = new ServiceFactoryTwo(24);
        public static final ServiceFactoryTwo factory25 = new ServiceFactoryTwo(25);
        public static final ServiceFactoryTwo factory26 = new ServiceFactoryTwo(26);
        public static final ServiceFactoryTwo factory27 = new ServiceFactoryTwo(27);
        public static final ServiceFactoryTwo factory28 = new ServiceFactoryTwo(28);
        public static final ServiceFactoryTwo factory29 = new ServiceFactoryTwo(29);

        /**
         * Fixed per instance and read on every get call; the instance keeps no state of its own
         * between calls.
         */
        public final int index;

        /**
         * Out-of-range values are not rejected. For example, new ServiceFactoryTwo(30) matches no
         * case and returns VideoModuleInterface.i, just like factory29.
         */
        public ServiceFactoryTwo(int index) {
            this.index = index;
        }

        /**
         * The return type is Object, so each caller needs the cast that matches the method its
         * index selects. A wrong index shows up as a ClassCastException at that cast.
         */
        @Override
        public final Object get(DiConstructor constructor) {
            switch (index) {
                // Indices 0 to 5 come in pairs: two BannerModuleInterface, two DiBrowserLayer and
                // two DiDataCollectorLayer methods. A single DiDns method follows at index 6.
                case 0:
                    return BannerModuleInterface.f(constructor);
                case 1:
                    return BannerModuleInterface.d(constructor);
                case 2:
                    return DiBrowserLayer.d(constructor);
                case 3:
                    return DiBrowserLayer.a(constructor);
                case 4:
                    return DiDataCollectorLayer.g(constructor);
                case 5:
                    return DiDataCollectorLayer.i(constructor);
                case 6:
                    return DiDns.c(constructor);
                // Indices 7 through 15 reach nine different CoreModuleInterface methods, the
                // largest block in this table.
                case 7:
                    return CoreModuleInterface.A(constructor);
                case 8:
                    return CoreModuleInterface.u(constructor);
                case 9:
                    return CoreModuleInterface.E(constructor);
                case 10:
                    return CoreModuleInterface.H(constructor);
                case 11:
                    return CoreModuleInterface.v(constructor);
                case 12:
                    return CoreModuleInterface.d(constructor);
                case 13:
                    return CoreModuleInterface.o(constructor);
                case 14:
                    return CoreModuleInterface.e(constructor);
                case 15:
                    return CoreModuleInterface.j(constructor);
                // Indices 16 to 22 reach core-package classes. UbCommonInterface is the only one
                // called twice, at indices 19 and 20.
                case 16:
                    return DiLocationAware.g(constructor);
                case 17:
                    return MvvmCommonInterface.g(constructor);
                case 18:
                    return OMViewabilityPlugin.b(constructor);
                case 19:
                    return UbCommonInterface.f(constructor);
                case 20:
                    return UbCommonInterface.g(constructor);
                case 21:
                    return DiAdQualityViolationReporterLayer.a(constructor);
                case 22:
                    return DiWebViewLayer.c(constructor);
                // Indices 23 and 24 are the single IahbModuleInterface and
                // RewardedAdsModuleInterface entries. Four RichMediaLightModuleInterface methods
                // follow at indices 25 to 28.
                case 23:
                    return IahbModuleInterface.a(constructor);
                case 24:
                    return RewardedAdsModuleInterface.d(constructor);
                case 25:
                    return RichMediaLightModuleInterface.q(constructor);
                case 26:
                    return RichMediaLightModuleInterface.g(constructor);
                case 27:
                    return RichMediaLightModuleInterface.d(constructor);
                case 28:
                    return RichMediaLightModuleInterface.v(constructor);
                // Index 29 and every unmatched index end here, so adding an explicit case 29 above
                // would move factory29 away from VideoModuleInterface.i.
                default:
                    return VideoModuleInterface.i(constructor);
            }
        }
    }
