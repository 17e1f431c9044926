/*
 * Handler that flushes a Throttler's batch when the countdown posts message 1. Under the queue's
 * lock it runs at most one operation, the newest, and only when it is the sole entry or shares the
 * first entry's type, then empties the batch. For any message it then clears the counter and
 * pending messages, so the next enqueue starts a new countdown.
 */
package ezpm.throttle;

import android.os.Handler;
import android.os.Message;

import app.ui.manualadd.MultiCallback;


import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Flushes a Throttler's batched operations (mode 0).
 */
public final class MessageHandler extends Handler {
    /**
     * Weak so the handler does not keep its Throttler reachable; a cleared reference makes
     * handleMessage do nothing.
     */
    public WeakReference target;
    public final int mode;
    // The (drawable) constructor and mode 1: android-gif-drawable's own invalidation handler (redraw on -1, else the animation listeners), merged here by R8; nothing in the program builds it
    public MessageHandler() {
        // The no-argument Handler constructor binds to the current thread's Looper, so messages
        // are handled on the thread that built the Throttler.
        super();
        mode = 0;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (mode) {
            case 0: {

                WeakReference throttlerReference = target;
                if (throttlerReference != null) {

                    Throttler throttler = (Throttler) throttlerReference.get();
                    if (throttler != null) {

                        if (msg.what == 1) {
                            MultiCallback cb = throttler.callback;
                            if (cb != null) {
                                synchronized (((OperationQueue) cb.target).lock) {
                                    ArrayList operations = ((OperationQueue) cb.target).operations;
                                    if (((OperationQueue) cb.target).firstOperation != null) {
                                        if (operations.size() > 0) {
                                            // Types A, B, A with first A run the last A; A, B runs
                                            // nothing; a lone B runs B.
                                            if (operations.size() == 1 || ((OperationQueue) cb.target).firstOperation.getOperationType() == ((Operation2) operations.get(operations.size() - 1)).getOperationType()) {
                                                ((Operation2) operations.get(operations.size() - 1)).execute();
                                            }
                                        }
                                    }

                                    // Clearing firstOperation lets the next enqueue become the new
                                    // first entry.
                                    if (((OperationQueue) cb.target).operations.size() > 0) {
                                        ((OperationQueue) cb.target).firstOperation = null;
                                        ((OperationQueue) cb.target).operations.clear();
                                    }

                                }

                            }
                        }

                        throttler.counter = null;
                        Handler h = throttler.handler;
                        if (h != null) {
                            // Drops any other queued messages so one batch flushes once.
                            h.removeCallbacksAndMessages(null);
                        }

                    }

                }
                return;
            }
            default:
                throw new IllegalStateException("MessageHandler mode " + mode + " is not handled");
        }
    }
}
