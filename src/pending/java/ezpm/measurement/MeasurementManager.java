/*
 * Holds the application context and a single-thread MeasurementExecutor, and submits callables to
 * that executor. Work submitted from a MeasurementThread runs at once on that same thread, and
 * assertWorkerThread lets code insist that it runs on such a thread.
 */
package ezpm.measurement;

import android.content.Context;

import com.google.android.gms.internal.gtm.zzax;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class MeasurementManager {

    public final Context appContext;

    public final MeasurementExecutor executor;

    public final CopyOnWriteArrayList<Object> listeners;

    public volatile zzax measurementService;

    public Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    public static volatile MeasurementManager instance;

    public static void assertWorkerThread() {
        if (!(Thread.currentThread() instanceof MeasurementThread)) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public MeasurementManager(final Context context) {
        // Keeps the application context rather than the given one, so holding it does not keep an
        // activity alive; a null application context fails the check.
        final Context appContext = context.getApplicationContext();
        Preconditions.checkNotNull(appContext);
        this.appContext = appContext;

        executor = new MeasurementExecutor(this);
        listeners = new CopyOnWriteArrayList<>();

        new ImeHelper();
    }

    /// runs the callable directly when already on the worker thread, else queues it
    public final <T> Future<T> submit(final Callable<T> callable) {
        // The executor has a single thread, so queuing from that thread and then waiting on the
        // future would block forever; running inline avoids this.
        if (Thread.currentThread() instanceof MeasurementThread) {
            final FutureTask<T> future = new FutureTask<>(callable);

            future.run();

            return future;
        } else {
            return executor.submit(callable);
        }
    }
}
