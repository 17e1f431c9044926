/*
 * Forwards each call made on a dynamic proxy to a target object, looking the method up again by
 * name and parameter types in a class loaded through the target's own class loader. Exceptions
 * thrown by the target reach the caller as they are; lookup and access failures are wrapped in a
 * RuntimeException.
 */
package ezpm.reflect2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler implements InvocationHandler {
    public final Object target;

    public ReflectiveInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object underlyingTarget = target;
        Class<?> targetClass = underlyingTarget.getClass();

        // Resolve the proxied method's declaring class through the target's class loader
        ClassLoader classLoader = targetClass.getClassLoader();
        try {
            // Loading the declaring class by name through the target's loader lets the call reach
            // that loader's copy of the type, which can differ from the class the proxy saw.
            Class<?> cls = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            // getDeclaredMethod matches only methods declared directly on that class, not
            // inherited ones; no match throws NoSuchMethodException, caught below.
            Method newMethod = cls.getDeclaredMethod(method.getName(), method.getParameterTypes());
            return newMethod.invoke(underlyingTarget, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so the caller sees the exception the target method
            // itself threw.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
