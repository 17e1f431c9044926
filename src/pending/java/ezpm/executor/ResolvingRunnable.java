/*
 * Runs a task and reports its outcome to the ResolvableScheduledFuture held by the completer, in
 * one of three modes picked by classId.
 */
package ezpm.executor;

import app.wifi.ui.ActivityErrorHandler;

public final class ResolvingRunnable implements Runnable {
    public final int classId;
    public final ActivityErrorHandler completer;
    public final Runnable task;

    public ResolvingRunnable(Runnable runnable, ActivityErrorHandler errorHandler, int i) {
        this.classId = i;
        this.task = runnable;
        this.completer = errorHandler;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            // A failure fails the future and is then rethrown to the running executor; success
            // leaves the future pending so that later runs can follow.
            case 0: {
                Runnable runnable = this.task;
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((ResolvableScheduledFuture) this.completer.future).setException(e);
                    throw e;
                }
            }
            // A failure fails the future but is swallowed here; success also leaves the future
            // pending.
            case 1: {
                Runnable runnable = this.task;
                try {
                    runnable.run();
                } catch (Exception e) {
                    ((ResolvableScheduledFuture) this.completer.future).setException(e);
                }
                return;
            }
            // Mode for 2 and any other value: success completes the future with null, so the
            // future finishes after a single run.
            default: {
                Runnable runnable = this.task;
                ResolvableScheduledFuture future = (ResolvableScheduledFuture) this.completer.future;
                try {
                    runnable.run();
                    future.set(null);
                } catch (Exception e) {
                    future.setException(e);
                }
                return;
            }
        }
    }
}
