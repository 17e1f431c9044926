package ezpm.measurement;

import android.util.Log;

import java.util.concurrent.FutureTask;

/**
 * Future task for the measurement executor that reports a failed job to the manager's uncaught
 * exception handler, when one is set, before recording the failure.
 */
public final class MeasurementFutureTask<T> extends FutureTask<T> {

    public final MeasurementExecutor executor;

    public MeasurementFutureTask(final MeasurementExecutor executor, final Runnable runnable, final T result) {
        super(runnable, result);

        this.executor = executor;
    }

    @Override
    public final void setException(final Throwable throwable) {
        final Thread.UncaughtExceptionHandler handler = executor.manager.uncaughtExceptionHandler;

        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), throwable);
        } else if (Log.isLoggable("GAv4", Log.ERROR)) {
            // the message is built but not logged
            "MeasurementExecutor: job failed with ".concat(String.valueOf(throwable));
        }

        // Still records the exception, so get() throws ExecutionException whether or not the
        // handler ran.
        super.setException(throwable);
    }
}
