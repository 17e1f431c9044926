package ezpm.throttle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ui.manualadd.MultiCallback;

import ezpm.text.format.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Has two modes. 0 flushes a Throttler's batched operations; 1 redraws a drawable on the main
 * looper.
 */
public final class MessageHandler extends Handler {
    public WeakReference target;
    public final int mode;
    public MessageHandler(pl.droidsonroids.gif.c drawable) {
        super(Looper.getMainLooper());
        mode = 1;
        target = new WeakReference<>(drawable);
    }
    /**
     * Binds to the constructing thread's looper, which therefore must exist. Throttle flushes then
     * run on that thread.
     */
    public MessageHandler() {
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
                                // Holding the queue lock keeps enqueue from adding while the batch
                                // is run and cleared.
                                synchronized (((OperationQueue) cb.target).lock) {
                                    ArrayList operations = ((OperationQueue) cb.target).operations;
                                    if (((OperationQueue) cb.target).firstOperation != null) {
                                        if (operations.size() > 0) {
                                            // Only the newest operation runs, and only if the
                                            // batch has one entry or starts and ends with the same
                                            // type. For example, types A,B,A run the last A, while
                                            // A,B runs nothing.
                                            if (operations.size() == 1 || ((OperationQueue) cb.target).firstOperation.getOperationType() == ((Operation2) operations.get(operations.size() - 1)).getOperationType()) {
                                                ((Operation2) operations.get(operations.size() - 1)).execute();
                                            }
                                        }
                                    }

                                    // The batch is cleared whether or not an operation ran.
                                    if (((OperationQueue) cb.target).operations.size() > 0) {
                                        ((OperationQueue) cb.target).firstOperation = null;
                                        ((OperationQueue) cb.target).operations.clear();
                                    }

                                }

                            }
                        }

                        // Clearing counter lets the next enqueue start a fresh countdown. Removing
                        // pending messages stops a second flush from following.
                        throttler.counter = null;
                        Handler h = throttler.handler;
                        if (h != null) {
                            h.removeCallbacksAndMessages(null);
                        }

                    }

                }
                return;
            }
            default: {
                pl.droidsonroids.gif.c drawable = (pl.droidsonroids.gif.c) target.get();
                if (drawable != null) {

                    // -1 requests a redraw of the drawable.
                    if (msg.what == -1) {
                        drawable.invalidateSelf();
                    } else {
                        Iterator iterator = drawable.h.iterator();
                        while (iterator.hasNext()) {
                            throw ReflectionHelpers.throwClassCast(iterator);
                        }
                    }

                }
                return;
            }
        }
    }
}
