/*
 * Debounce state: the active DelayCounter, the callback reaching the batch, a tick threshold, a
 * one-thread executor for countdowns and the flushing handler.
 */
package ezpm.throttle;

import app.ui.manualadd.MultiCallback;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Throttler {

    public DelayCounter counter;
    public MultiCallback callback;

    public double threshold = 20;

    public final MessageHandler handler;
    public final ThreadPoolExecutor executor;

    public Throttler() {
        // Overrides the initializer's 20, so a countdown ends after one 100 ms tick.
        threshold = 1;
        // One thread and at most 32 waiting counters; when full, the oldest waiting one is
        // discarded.
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<>(32), new ThreadPoolExecutor.DiscardOldestPolicy());
        MessageHandler messageHandler = new MessageHandler();
        messageHandler.target = new WeakReference(this);
        handler = messageHandler;
    }

}
