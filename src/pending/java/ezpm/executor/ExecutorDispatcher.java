/*
 * Runs on the scheduled executor and at once hands the task, wrapped in a ResolvingRunnable, to
 * the holder's other executor, so the timing thread only dispatches. classId picks the failure
 * handling: 0 maps to ResolvingRunnable mode 0 (record and rethrow), 1 to mode 2 (complete on
 * success), and any other value to mode 1 (record and swallow).
 */
package ezpm.executor;

import app.wifi.ui.ActivityErrorHandler;

public final class ExecutorDispatcher implements Runnable {
    public final int classId;
    public final ActivityErrorHandler completer;
    public final ScheduledExecutorHolder executor;
    public final Runnable task;

    public ExecutorDispatcher(ScheduledExecutorHolder scheduledExecutorHolder, Runnable runnable, ActivityErrorHandler errorHandler, int i) {
        this.classId = i;
        this.executor = scheduledExecutorHolder;
        this.task = runnable;
        this.completer = errorHandler;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                this.executor.executor.execute(new ResolvingRunnable(this.task, this.completer, 0));
                return;
            case 1:
                this.executor.executor.execute(new ResolvingRunnable(this.task, this.completer, 2));
                return;
            default:
                this.executor.executor.execute(new ResolvingRunnable(this.task, this.completer, 1));
                return;
        }
    }
}
