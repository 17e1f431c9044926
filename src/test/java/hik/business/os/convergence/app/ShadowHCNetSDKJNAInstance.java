package hik.business.os.convergence.app;

import hik.common.os.hcnetsdk.HCNetSDKByJNA;
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device SDK's native library (libhcnetsdk) is built for Android ABIs only: on the JVM the
 * test's SDK answers every call with its type's zero value (false, 0, null), as an SDK with no
 * device attached would.
 */
@Implements(HCNetSDKJNAInstance.class)
public class ShadowHCNetSDKJNAInstance {

    private static HCNetSDKByJNA netSdk;

    @Implementation
    protected static HCNetSDKByJNA getInstance() {
        if (netSdk == null) {
            netSdk = (HCNetSDKByJNA) Proxy.newProxyInstance(HCNetSDKByJNA.class.getClassLoader(),
                    new Class<?>[] {HCNetSDKByJNA.class}, (proxy, method, args) -> zeroOf(method.getReturnType()));
        }
        return netSdk;
    }

    private static Object zeroOf(Class<?> type) {
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
