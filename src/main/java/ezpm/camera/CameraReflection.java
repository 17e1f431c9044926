package ezpm.camera;

import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection access to the platform hardware service's flashlight switch. The QR scanners turn
 * the torch off through it before they release the camera. Both fields are null where the
 * platform has no such service or method; invokeMethod then does nothing.
 */
public final class CameraReflection {

    private static final String TAG = "CameraReflection";

    /** The hardware service object, or null. */
    public static final Object flashService = findHardwareService();

    /** Its setFlashlightEnabled(boolean) method, or null. */
    public static final Method flashMethod = findFlashMethod(flashService);

    private CameraReflection() {
    }

    private static Object findHardwareService() {
        Method getService = findMethod(findClass("android.os.ServiceManager"), "getService", String.class);
        if (getService == null) {
            return null;
        }
        Object binder = invokeMethod(getService, null, "hardware");
        if (binder == null) {
            return null;
        }
        Method asInterface = findMethod(findClass("android.os.IHardwareService$Stub"), "asInterface", IBinder.class);
        if (asInterface == null) {
            return null;
        }
        return invokeMethod(asInterface, null, binder);
    }

    private static Method findFlashMethod(Object service) {
        if (service == null) {
            return null;
        }
        return findMethod(service.getClass(), "setFlashlightEnabled", boolean.class);
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error while finding class " + name, e);
            return null;
        }
    }

    private static Method findMethod(Class<?> owner, String name, Class<?>... parameterTypes) {
        if (owner == null) {
            return null;
        }
        try {
            return owner.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error while finding method " + name, e);
            return null;
        }
    }

    /** Calls method on target with args; returns null if method is null or the call fails. */
    public static Object invokeMethod(Method method, Object target, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            Log.w(TAG, "Unexpected error while invoking " + method, e);
            return null;
        } catch (InvocationTargetException e) {
            Log.w(TAG, "Unexpected error while invoking " + method, e.getCause());
            return null;
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error while invoking " + method, e);
            return null;
        }
    }
}
