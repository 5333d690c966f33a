/*
 * Creates dynamic proxies for one interface, defined in this class's class loader.
 * DelegatingHandler forwards each proxied call to a target object by looking up the method again
 * through the target's own class loader. This lets the matching method be found even when the
 * target's classes come from a different loader.
 */
package app.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyFactory {
    @Nullable
    public static <T> T newProxy(@NonNull Class<T> proxyInterface, @Nullable InvocationHandler invocationHandler) {
        // A null handler yields null instead of a proxy, so callers must check the result.
        if (invocationHandler == null) {
            return null;
        }
        return proxyInterface.cast(Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class<?>[]{proxyInterface}, invocationHandler));
    }

    public static final class DelegatingHandler implements InvocationHandler {
        public final Object target;

        public DelegatingHandler(@NonNull Object obj) {
            this.target = obj;
        }

        // Calls the same-named method on the target, resolved through the target's class loader
        @Override
        public final Object invoke(Object obj, Method method, Object[] args) throws Throwable {
            ClassLoader classLoader = target.getClass().getClassLoader();
            try {
                // Resolves the declaring interface by name in the target's loader.
                // getDeclaredMethod then searches only that class's own declared methods, matching
                // name and exact parameter types.
                Class<?> cl = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
                Class<?>[] parameterTypes = method.getParameterTypes();
                Method declaredMethod = cl.getDeclaredMethod(method.getName(), parameterTypes);
                return declaredMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
