package com.cydalin;

import com.cydalin.common.NetworkHelper;
import com.cydalin.common.StreamClientManager;

/**
 * Holds no state; every run() call does the main-thread part of PlayerEventInvoke.onInit once:
 * it creates the network helper and applies the gray config.
 */
public final class PlayerInitRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        NetworkHelper.Companion.getInstance();
        StreamClientManager.INSTANCE.setGrayConfig();
    }
}
