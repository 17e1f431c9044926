/*
 * Implements Scheduler2 for repeating work. schedule() builds an ExecutorDispatcher around the
 * task and the caller's handler, registers it on the holder's scheduledExecutor and returns that
 * executor's future. With classId 0, runs start every period after initialDelay; with any other
 * classId, each run starts a period after the previous one finished.
 */
package ezpm.executor;

import app.wifi.ui.ActivityErrorHandler;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedRateScheduler implements Scheduler2 {
    public final int classId;
    public final ScheduledExecutorHolder executor;
    public final long initialDelay;
    public final long period;
    public final Runnable task;
    public final TimeUnit unit;

    public FixedRateScheduler(ScheduledExecutorHolder executor, Runnable task, long initialDelay, long period, TimeUnit unit, int classId) {
        this.classId = classId;
        this.executor = executor;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(ActivityErrorHandler errorHandler) {
        switch (this.classId) {
            case 0:
                ScheduledExecutorHolder scheduledExecutorHolder = this.executor;
                // Dispatch mode 0 rethrows a task failure after recording it on the future, and
                // that completion cancels this very repetition through the future's afterDone.
                return scheduledExecutorHolder.scheduledExecutor.scheduleAtFixedRate(new ExecutorDispatcher(scheduledExecutorHolder, this.task, errorHandler, 0), this.initialDelay, this.period, this.unit);
            default:
                ScheduledExecutorHolder scheduledExecutorHolder2 = this.executor;
                // Dispatch mode 2 leads to ResolvingRunnable mode 1, which records a failure
                // without rethrowing it.
                return scheduledExecutorHolder2.scheduledExecutor.scheduleWithFixedDelay(new ExecutorDispatcher(scheduledExecutorHolder2, this.task, errorHandler, 2), this.initialDelay, this.period, this.unit);
        }
    }
}
