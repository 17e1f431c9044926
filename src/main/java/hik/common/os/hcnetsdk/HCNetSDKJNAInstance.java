package hik.common.os.hcnetsdk;

import com.sun.jna.Native;

public class HCNetSDKJNAInstance {
    private static volatile HCNetSDKByJNA netSdk;

    /**
     * Loads the native hcnetsdk library through JNA on the first call and returns the cached proxy
     * after that.
     */
    public static HCNetSDKByJNA getInstance() {
        if (netSdk == null) {
            synchronized (HCNetSDKByJNA.class) {
                if (netSdk == null) {
                    netSdk = Native.load("hcnetsdk", HCNetSDKByJNA.class);
                }
            }
        }
        return netSdk;
    }
}
