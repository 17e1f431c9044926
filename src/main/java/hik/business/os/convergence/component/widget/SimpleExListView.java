/*
 * ListView meant for nesting. It measures tall enough to show every row, can swallow MOVE events
 * so it does not scroll, and turns a release on a different row from the press into a cancel so no
 * item click fires.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class SimpleExListView extends ListView {
    public boolean scrollEnabled = true;

    public int pressedPosition;

    public SimpleExListView(Context context) {
        super(context);
    }

    public SimpleExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleExListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked() & MotionEvent.ACTION_MASK;
        // With scrolling turned off, moves are consumed here and the list never scrolls.
        if (action == MotionEvent.ACTION_MOVE && !scrollEnabled) {
            return true;
        }

        if (action == MotionEvent.ACTION_DOWN) {
            // Stores the row under the press, or ListView.INVALID_POSITION when the press lands
            // between or below rows.
            pressedPosition = pointToPosition((int) event.getX(), (int) event.getY());
            return super.dispatchTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int newPosition = pointToPosition((int) event.getX(), (int) event.getY());
            // If the finger lifts on a different row than it went down on, the list gets a CANCEL
            // instead. Pressed state is cleared and no item click fires.
            if (newPosition != pressedPosition) {
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                setPressed(false);
                invalidate();
                return true;
            }
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets ListView measure all rows and report their total
        // height; the shift keeps the size within the bits a MeasureSpec can hold.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setScrollEnable(boolean isStartScrollEnabled) {
        scrollEnabled = isStartScrollEnabled;
    }
}
