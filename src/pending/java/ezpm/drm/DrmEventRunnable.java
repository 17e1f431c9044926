/*
 * Defers one static EventDispatcher call, passing the stored dispatcher and listener, until
 * whatever executes this Runnable runs it.
 */
package ezpm.drm;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmEventRunnable implements Runnable {
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;
    public final int dispatchType;

    public DrmEventRunnable(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, int dispatchType) {
        this.dispatchType = dispatchType;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }


    @Override
    public final void run() {
        // Values 0 and 1 select their own call; every other value, negatives included, goes to the
        // default call.
        switch (this.dispatchType) {
            case 0:
                DrmSessionEventListener.EventDispatcher.e(dispatcher, listener);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.a(dispatcher, listener);
                return;
            default:
                DrmSessionEventListener.EventDispatcher.b(dispatcher, listener);
        }
    }
}
