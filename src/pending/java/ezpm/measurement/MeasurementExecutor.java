/*
 * Single-thread executor owned by a MeasurementManager that runs queued work one task at a time,
 * in submission order, on MeasurementThread workers, and whose close waits for queued work to
 * finish.
 */
package ezpm.measurement;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MeasurementExecutor extends ThreadPoolExecutor implements AutoCloseable {

    public final MeasurementManager manager;

    public MeasurementExecutor(final MeasurementManager manager) {
        // Core and maximum size 1 with an unbounded queue, so a second task waits instead of
        // starting a thread; with core timeout on, the worker exits after one idle minute and a
        // newly numbered thread serves the next task.
        super(1, 1, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<>());

        this.manager = manager;

        setThreadFactory(new MeasurementThreadFactory());
        allowCoreThreadTimeOut(true);
    }

    @Override
    public final void close() {
        if ((Object) this == ForkJoinPool.commonPool()) return;
        if (isTerminated()) return;

        shutdown();

        boolean finished = false;
        boolean required = false;

        // Waits in day-long steps until termination; the first interrupt triggers shutdownNow, and
        // later interrupts are absorbed until the pool ends.
        while (!finished) {
            try {
                finished = awaitTermination(1, TimeUnit.DAYS);
            } catch (final InterruptedException e) {
                if (!required) {
                    shutdownNow();
                    required = true;
                }
            }
        }

        // Restores the interrupt status cleared by the caught exception, so the caller still sees
        // it.
        if (required) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final RunnableFuture newTaskFor(final Runnable runnable, final Object value) {
        return new MeasurementFutureTask<>(this, runnable, value);
    }
}
