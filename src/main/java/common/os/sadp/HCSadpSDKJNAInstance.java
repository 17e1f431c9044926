/*
 * Loads the native "sadp" library through JNA on first use and returns the same binding to every
 * caller after that.
 */
package common.os.sadp;

import com.sun.jna.Native;

public enum HCSadpSDKJNAInstance {
    CLASS;

    private static volatile HCSadpSDKByJNA sadpSdk = null;

    public static HCSadpSDKByJNA getInstance() {
        // Double-checked locking: the volatile field publishes the loaded proxy to other threads,
        // and the second null check inside the lock stops two threads from both loading it.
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
