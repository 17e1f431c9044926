/*
 * Runnable that passes stayAwake and force to a static method of a media3 lock manager. Kind 0
 * calls WakeLockManager.c; every other kind calls WifiLockManager.c.
 */
package app.dispatch8;

import androidx.media3.common.util.WakeLockManager;
import androidx.media3.common.util.WifiLockManager;

public final class LockUpdateRunnable implements Runnable {

    public final boolean stayAwake;

    /**
     * Its type must match kind, as in LockAcquireRunnable, or the cast in run() throws.
     */
    public final Object manager;

    public final boolean force;
    public final int kind;

    public LockUpdateRunnable(Object manager, boolean stayAwake, boolean force, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.stayAwake = stayAwake;
        this.force = force;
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
