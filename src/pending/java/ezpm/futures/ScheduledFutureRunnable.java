/*
 * A Runnable that passes a stored ScheduledFuture to Futures.i when kind is 0, and to Futures.b
 * for any other kind.
 */
package ezpm.futures;

import androidx.camera.core.impl.utils.futures.Futures;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledFutureRunnable implements Runnable {
    public final int kind;
    public final ScheduledFuture future;
    public ScheduledFutureRunnable(ScheduledFuture future, int kind) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public final void run() {
        // Both fields are final, so each instance always takes the same branch.
        switch (kind) {
            case 0:
                Futures.i(future);
                return;
            default:
                Futures.b(future);
                return;
        }
    }
}
