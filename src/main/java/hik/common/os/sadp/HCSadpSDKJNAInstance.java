/*
 * Loads the native "sadp" library through JNA on first use and shares the resulting proxy. A
 * volatile field with double-checked locking means concurrent first calls load it only once.
 */
package hik.common.os.sadp;

import com.sun.jna.Native;

import common.os.sadp.HCSadpSDKByJNA;

public class HCSadpSDKJNAInstance {
    private static volatile HCSadpSDKByJNA sadpSdk;

    public static HCSadpSDKByJNA getInstance() {
        if (sadpSdk == null) {
            synchronized (HCSadpSDKByJNA.class) {
                if (sadpSdk == null) {
                    sadpSdk = Native.loadLibrary("sadp", HCSadpSDKByJNA.class);
                }
            }
        }
        return sadpSdk;
    }
}
