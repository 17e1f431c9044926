/*
 * A ListView that can block scrolling, and that only lets an item click through when the finger
 * lifts on the same row it went down on. dispatchTouchEvent records the row under each DOWN and
 * swallows MOVE events while scrolling is disabled. On UP or CANCEL over a different row, it sends
 * the list a CANCEL in place of the real event.
 */
package hik.business.os.convergence.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class SimpleExListView extends ListView {

    /**
     * The row from pointToPosition at the last DOWN, or ListView.INVALID_POSITION if the touch was
     * outside every row.
     */
    private int downPosition;

    private boolean scrollEnabled = true;

    public SimpleExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleExListView(Context context) {
        super(context);
    }

    public SimpleExListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With false, every MOVE is consumed before the list sees it, so the list can neither scroll
     * nor drag.
     */
    public void setScrollEnable(boolean enable){
        scrollEnabled = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Masking drops the pointer index bits, so only the action type is compared. Pointer-down
        // and pointer-up events fall through to the base class.
        int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_MOVE) {
            if (!scrollEnabled) {
                return true;
            }
        }

        if(action == MotionEvent.ACTION_DOWN){
            downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            return super.dispatchTouchEvent(ev);
        }else if(action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            int upIndex = pointToPosition((int) ev.getX(), (int) ev.getY());
            // Lifting on another row, or outside any row, cancels the gesture in the list and
            // clears the pressed state, so no item click fires.
            if (upIndex != downPosition) {
                // obtain makes a copy, so the caller's event is not altered. The copy is recycled
                // once dispatched.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                setPressed(false);
                invalidate();
                return true;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
