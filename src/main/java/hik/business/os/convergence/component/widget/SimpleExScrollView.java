/*
 * ScrollView that stops intercepting touches for gestures that start inside a stored rectangle, so
 * a nested ListView there scrolls on its own. setListView copies the list's edges and must run
 * after layout, since a view's edges are all 0 before it is laid out.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class SimpleExScrollView extends ScrollView {

    public int listTop;

    public int listLeft;

    public int listRight;

    public int listBottom;

    public boolean listTouched = false;

    public SimpleExScrollView(Context context) {
        super(context);
    }

    public SimpleExScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Once a DOWN lands inside the recorded list bounds, this view stops intercepting until an UP
     * or CANCEL, leaving the whole gesture to the list. UP, CANCEL or a new DOWN clears the flag.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL
                || ev.getAction() == MotionEvent.ACTION_DOWN) {
            listTouched = false;
        }
        if (listTouched) {
            return false;
        }

        float x = ev.getX();
        float y = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The bounds test is strict, so a press exactly on an edge is still left to the scroll
            // view.
            if (x > listLeft && x < listRight) {
                if (y > listTop && y < listBottom) {
                    listTouched = true;
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setListView(ListView listView) {
        // Zeroed bounds match no press, since x cannot be both above and below 0.
        if (listView == null) {
            listTop = 0;
            listLeft = 0;
            listRight = 0;
            listBottom = 0;
            return;
        }
        listTop = listView.getTop();
        listBottom = listView.getBottom();
        listLeft = listView.getLeft();
        listRight = listView.getRight();
    }
}
