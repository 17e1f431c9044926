/*
 * Countdown run on the Throttler's executor: it ticks every 100 ms, counting a tick even when the
 * sleep throws, until count reaches the threshold, then posts message 1 to the Throttler's
 * handler.
 */
package ezpm.throttle;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public final class DelayCounter implements Runnable {
    /**
     * Volatile because OperationQueue swaps in a fresh zero counter to restart the wait, and this
     * loop must see it.
     */
    public volatile java.util.concurrent.atomic.AtomicInteger count;
    public WeakReference<Throttler> throttlerRef;

    @Override
    public void run() {

        Throttler throttler = throttlerRef.get();
        Handler handler = throttler.handler;

        while(count.get() < throttler.threshold) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                count.incrementAndGet();
            }
        }

        if(handler != null) {
            handler.sendMessage(handler.obtainMessage(1));
        }

    }
}
