/*
 * Runnable that forwards a shared AtomicBoolean and two flags to a static method of a media3 lock
 * manager. Kind 0 calls WakeLockManager.a; every other kind calls WifiLockManager.a.
 */
package app.dispatch8;

import androidx.media3.common.util.WakeLockManager;
import androidx.media3.common.util.WifiLockManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LockAcquireRunnable implements Runnable {

    public final AtomicBoolean state;

    public final boolean stayAwake;

    public final boolean force;

    /**
     * This must be a WakeLockManager when kind is 0 and a WifiLockManager otherwise. A mismatch
     * makes run() throw ClassCastException.
     */
    public final Object manager;
    public final int kind;

    public LockAcquireRunnable(Object manager, AtomicBoolean atomicBoolean, boolean stayAwake, boolean force, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.state = atomicBoolean;
        this.stayAwake = stayAwake;
        this.force = force;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WakeLockManager.a((WakeLockManager) this.manager, this.state, this.stayAwake, this.force);
                return;
            default:
                WifiLockManager.a((WifiLockManager) this.manager, this.state, this.stayAwake, this.force);
                return;
        }
    }
}
