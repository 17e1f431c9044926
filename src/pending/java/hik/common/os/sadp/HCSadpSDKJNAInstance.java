package hik.common.os.sadp;

import com.sun.jna.Native;

public class HCSadpSDKJNAInstance {
    private static HCSadpSDKByJNA sadpSdk;

    /**
     * Loads the native sadp library through JNA on the first call and returns the cached proxy
     * after that.
     */
    public static HCSadpSDKByJNA getInstance() {
        if (sadpSdk == null) {
            synchronized (HCSadpSDKByJNA.class) {
                sadpSdk = (hik.common.os.sadp.HCSadpSDKByJNA) Native.loadLibrary("sadp", HCSadpSDKByJNA.class);
            }
        }
        return sadpSdk;
    }
}
