/*
 * Queues single taps from a view's touches for later retrieval with poll, which returns null when
 * no tap is waiting.
 */
package hik.common.os.arinfodisplay.common.helpers;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public final class TapHelper implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    /**
     * Holds at most 16 taps; offer drops new ones while the queue is full rather than blocking.
     */
    private final BlockingQueue<MotionEvent> queuedSingleTaps = new ArrayBlockingQueue(16);

    public TapHelper(Context context) {
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Claiming the down event keeps the rest of the gesture, including the tap's up
                // event, coming to the detector.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                TapHelper.this.queuedSingleTaps.offer(motionEvent);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    public MotionEvent poll() {
        return this.queuedSingleTaps.poll();
    }
}
