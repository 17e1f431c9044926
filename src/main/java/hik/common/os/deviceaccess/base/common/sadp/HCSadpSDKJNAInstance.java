/*
 * Loads the native sadp library through JNA as an HCSadpSDKByJNA binding on the first call, then
 * hands back that cached static instance.
 */
package hik.common.os.deviceaccess.base.common.sadp;

import com.sun.jna.Native;

/**
 * SADP SDK 的实例类
 */
public class HCSadpSDKJNAInstance {

    private static HCSadpSDKByJNA sadpSdk;

    public static HCSadpSDKByJNA getInstance() {
        if (sadpSdk == null) {
            synchronized (HCSadpSDKByJNA.class) {
                sadpSdk = Native.loadLibrary("sadp", HCSadpSDKByJNA.class);
            }
        }
        return sadpSdk;
    }
}
