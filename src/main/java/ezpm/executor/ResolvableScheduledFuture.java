/*
 * Wraps work scheduled through a Scheduler2 in a future that the work's runner can resolve. The
 * constructor hands the scheduler an ActivityErrorHandler holding this future and keeps the
 * returned ScheduledFuture as delegate, which also answers the delay and ordering queries.
 */
package ezpm.executor;

import androidx.concurrent.futures.AbstractResolvableFuture;

import app.wifi.ui.ActivityErrorHandler;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ResolvableScheduledFuture extends AbstractResolvableFuture implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ResolvableScheduledFuture(Scheduler2 scheduler) {
        this.delegate = scheduler.schedule(new ActivityErrorHandler(this, 5));
    }

    @Override
    public final void afterDone() {
        // Any completion, including setException from a failing run, cancels the scheduled work;
        // interruption is requested only if cancel asked for it.
        this.delegate.cancel(wasInterrupted());
    }

    @Override
    public final boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public final boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public final int compareTo(Object obj) {
        Delayed delayed = (Delayed) obj;
        return this.delegate.compareTo(delayed);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.delegate.getDelay(timeUnit);
    }
}
