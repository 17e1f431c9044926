package com.cydalin;

/**
 * Holds no state; every run() call invokes runOnInit exactly once.
 */
public final class PlayerInitRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        PlayerEventInvoke$onInit$2.runOnInit();
    }
}
