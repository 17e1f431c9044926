/*
 * RxJava Scheduler that runs direct work on the caller's thread at once, or after blocking that
 * thread for the delay, and hands out a new QueueWorker for each worker request.
 */
package ezpm.scheduling;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

public final class ImmediateScheduler extends Scheduler {
    /** The instance of the immediate scheduler. */
    public static final ImmediateScheduler INSTANCE = new ImmediateScheduler();

    @Override
    public Disposable scheduleDirect(Runnable run) {
        run.run();
        // The work has already finished, so there is nothing left to cancel.
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long l, TimeUnit timeUnit) {
        try {
            timeUnit.sleep(l);
            run.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            RxJavaPlugins.onError(e);
        }
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Worker createWorker() {
        return new QueueWorker();
    }
}
