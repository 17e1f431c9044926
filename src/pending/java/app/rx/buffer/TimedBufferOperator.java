/*
 * Subscribes the source with a time-based buffering subscriber picked from timespan, timeskip and
 * maxSize, after wrapping the downstream in a SerializedSubscriber. Equal span and skip with no
 * size cap use BufferExactSubscriber, equal span and skip with a cap use
 * BufferTimedRestartSubscriber, and differing span and skip use BufferTimedSubscriber on a new
 * scheduler worker.
 */
package app.rx.buffer;

import java.util.concurrent.TimeUnit;

import ezpm.reactive.Subscriber;
import app.rx.Flowable;
import app.rx.Scheduler2;
import app.rx.Worker2;
import app.subscribers.SerializedSubscriber;

public final class TimedBufferOperator extends SourceOperator {

    public final long timespan;
    public final long timeskip;
    public final TimeUnit unit;
    public final Scheduler2 scheduler;
    public final long maxSize;
    public final int bufferSize;
    /**
     * Read only on the capped path where span and skip are equal.
     */
    public final boolean restartTimerOnMaxSize;

    public TimedBufferOperator(Flowable source, long timespan, long timeskip, TimeUnit unit, Scheduler2 scheduler, long maxSize, int bufferSize, boolean restartTimerOnMaxSize) {
        super(source);
        this.timespan = timespan;
        this.timeskip = timeskip;
        this.unit = unit;
        this.scheduler = scheduler;
        this.maxSize = maxSize;
        this.bufferSize = bufferSize;
        this.restartTimerOnMaxSize = restartTimerOnMaxSize;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber) {
        // Serializing keeps signals from the timer side and the source side from reaching the
        // downstream at the same time.
        SerializedSubscriber serializedSubscriber = new SerializedSubscriber(subscriber);
        long timespan = this.timespan;
        long timeskip = this.timeskip;
        Flowable flowable = this.source;
        // Equal timespan and timeskip produce back-to-back buffers; otherwise buffers are opened on a worker.
        if (timespan == timeskip) {
            long maxSize = this.maxSize;
            // Long.MAX_VALUE means no size cap; for example, maxSize 100 with equal span and skip
            // routes to the restart variant instead.
            if (maxSize == Long.MAX_VALUE) {
                flowable.subscribe(new BufferExactSubscriber(serializedSubscriber, timespan, this.unit, this.scheduler, this.bufferSize));
                return;
            }
            flowable.subscribe(new BufferTimedRestartSubscriber(serializedSubscriber, timespan, this.unit, this.scheduler, this.bufferSize, maxSize, this.restartTimerOnMaxSize));
            return;
        }
        // A worker is created for each subscription and passed in, while the equal-span paths
        // receive the scheduler itself.
        Worker2 worker = this.scheduler.createWorker();
        flowable.subscribe(new BufferTimedSubscriber(serializedSubscriber, timespan, timeskip, this.unit, worker, this.bufferSize));
    }
}
