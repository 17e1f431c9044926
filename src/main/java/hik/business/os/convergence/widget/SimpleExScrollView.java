/*
 * A ScrollView that stops intercepting a gesture that starts inside a given ListView's rectangle,
 * so the inner list can scroll on its own. setListView stores that rectangle.
 * onInterceptTouchEvent tests each DOWN against it and holds a lock until the gesture ends.
 */
package hik.business.os.convergence.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class SimpleExScrollView extends ScrollView {

    private boolean touchLocked = false;

    private int left;
    private int top;
    private int right;
    private int bottom;
    /**
     * These offsets are added to the list's position. They start at 0 and no method here changes
     * them.
     */
    private int leftOffset;
    private int topOffset;

    public SimpleExScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleExScrollView(Context context) {
        super(context);
    }

    /**
     * The bounds are read once, at call time, so the list must already be laid out. Later moves of
     * the list aren't picked up. Passing null sets all four edges to 0, so no DOWN can fall
     * inside.
     */
    public void setListView(ListView listView){
        if(listView == null){
            left = top = right =bottom = 0;
        }else{
            top = topOffset + listView.getTop();
            bottom = topOffset + listView.getBottom();
            left = leftOffset + listView.getLeft();
            right = leftOffset+ listView.getRight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The lock lasts from a DOWN inside the list until UP or CANCEL, and every DOWN clears it
        // first. Meanwhile this view never intercepts.
        if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL
                || ev.getAction() == MotionEvent.ACTION_DOWN){
            touchLocked = false;
        }
        if(touchLocked){
            return false;
        }
        float x = ev.getX();
        float y = ev.getY();
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            // The comparisons are strict, so a DOWN exactly on an edge counts as outside.
            if(x > left && x < right && y > top && y < bottom){
                touchLocked = true;
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
