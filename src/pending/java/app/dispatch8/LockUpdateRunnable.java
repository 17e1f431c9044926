package app.dispatch8;

import androidx.media3.common.util.WakeLockManager;
import androidx.media3.common.util.WifiLockManager;

/**
 * Kind 0 expects a WakeLockManager and passes stayAwake and force to its c. Any other kind expects
 * a WifiLockManager. Both flags are fixed at construction.
 */
public final class LockUpdateRunnable implements Runnable {

    public final boolean stayAwake;

    public final Object manager;

    public final boolean force;
    public final int kind;

    public LockUpdateRunnable(Object obj, boolean z, boolean z2, int i) {
        this.kind = i;
        this.manager = obj;
        this.stayAwake = z;
        this.force = z2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WakeLockManager.c((WakeLockManager) this.manager, this.stayAwake, this.force);
                return;
            default:
                WifiLockManager.c((WifiLockManager) this.manager, this.stayAwake, this.force);
                return;
        }
    }
}
