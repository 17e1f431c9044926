package ezpm.scheduling;

import ezpm.reflect2.LoggerFactory;
import ezpm.reactive.Scheduler2;
import ezpm.reactive.Worker2;
import ezpm.disposable.Disposable;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Runs work directly on the calling thread.
 */
public final class ImmediateScheduler extends Scheduler2 {
    /** The instance of the immediate scheduler. */
    public static final ImmediateScheduler INSTANCE = new ImmediateScheduler();

    @Override
    public Disposable scheduleDirect(Runnable run) {
        run.run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirectDelayed(Runnable run, long l, TimeUnit timeUnit) {
        try {
            timeUnit.sleep(l);
            run.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            LoggerFactory.onError(e);
        }
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Each worker has its own queue, so its tasks stay ordered but still run on the scheduling
     * thread.
     */
    @Override
    public Worker2 createWorker() {
        return new QueueWorker();
    }
}
