/*
 * Batches operations behind a Throttler: each enqueue starts or restarts its countdown and appends
 * the operation, remembering the first one, and MessageHandler later reads and clears these fields
 * under the same lock.
 */
package ezpm.throttle;

import app.ui.manualadd.MultiCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class OperationQueue {

    public final ArrayList operations = new ArrayList<>();
    public Operation2 firstOperation;
    /**
     * Guards operations and firstOperation, which the handler's flush also touches.
     */
    public final Object lock = new Object();

    public final Throttler throttler = new Throttler();

    public OperationQueue() {
        // The callback's target is this queue, which MessageHandler casts back to reach the batch.
        MultiCallback callback = new MultiCallback(this, 7);
        throttler.callback = callback;
    }

    public final void enqueue(Operation2 operation) {

        Throttler throttler = this.throttler;
        DelayCounter counter = throttler.counter;
        if (counter == null) {
            // start a new countdown that fires once the queue has been quiet long enough
            DelayCounter newCounter = new DelayCounter();
            newCounter.count = new AtomicInteger(0);
            newCounter.throttlerRef = new WeakReference<>(throttler);
            throttler.counter = newCounter;
            throttler.executor.execute(newCounter);
        } else {
            // restart the running countdown
            synchronized (counter) {
                // A new AtomicInteger at zero makes the running DelayCounter wait a full threshold
                // again.
                counter.count = new AtomicInteger(0);
            }
        }

        synchronized (lock) {
            if(firstOperation == null)
                firstOperation = operation;
            operations.add(operation);
        }

    }

}
