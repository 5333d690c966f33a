/*
 * Turns a bound module object into a ClassFactory: get casts target according to kind and passes
 * it, with the incoming DiConstructor, to one static method of that module's class.
 */
package app.injection;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

/**
 * Class factory that hands the bound module and the constructor to the module's factory method selected by kind.
 */
public final class ModuleDispatchFactory implements ClassFactory {

        public final int kind;
        public final Object target;

        public ModuleDispatchFactory(Object target, int kind) {
            this.kind = kind;
            this.target = target;
        }

        @Override
        public final Object get(DiConstructor constructor) {
            switch (kind) {
                case 0:
                    return BannerModuleInterface.c((BannerModuleInterface) target, constructor);
                // Every kind other than 0 ends up here, so target must then be a
                // CoreModuleInterface or the cast throws ClassCastException.
                default:
                    return CoreModuleInterface.t((CoreModuleInterface) target, constructor);
            }
        }
    }
