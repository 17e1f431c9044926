package hik.common.os.hiplayer.player.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared parts of the player SDK stand-ins (the native player library is not in the project):
 * the error they report where a stream's data would be needed, and the main-thread handler on
 * which they deliver their completion callbacks after the call that asked for them returns.
 */
final class HiPlayerStandIn {

    static final String MODULE = "HiPlayerSDK";

    /**
     * Reported where stream data would be needed (recording, download): none ever arrives.
     */
    static final int ERROR_NO_STREAM = 1;

    static final String DES_NO_STREAM = "no stream data";

    private static Handler sHandler;

    private HiPlayerStandIn() {
    }

    static synchronized void post(Runnable runnable) {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        sHandler.post(runnable);
    }
}
