/*
 * A SwipeRefreshLayout that stops intercepting once a gesture turns out to be horizontal, so a
 * horizontally scrolling child keeps it, and that lets a callback veto interception.
 * onInterceptTouchEvent records the DOWN point. On MOVE it flags a horizontal swipe and then
 * returns false for the rest of that gesture. DOWN, UP and CANCEL clear the flag. Any event not
 * answered by those checks goes to the callback and then to the base class.
 */
package hik.business.os.convergence.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hik.business.os.convergence.site.detail.listener.OnTouchListenerCallback;

/**
 * 解决滑动冲突
 *
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean horizontalSwipe;
    private OnTouchListenerCallback touchCallback;
    private boolean enabled=false;
    /**
     * The platform touch slop in pixels for this device, read once.
     */
    private final int touchSlop;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs){
        super(context,attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downY = ev.getY();
                downX = ev.getX();
                lastX = ev.getX();
                lastY = ev.getY();
                horizontalSwipe = false;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                horizontalSwipe = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                // Once flagged, every later MOVE of the gesture is left to the children.
                if (horizontalSwipe) {
                    return false;
                }
                // Travel is measured from DOWN, not from the last event. For example, with a slop
                // of 16, X 20 and Y 12 is horizontal, but X 20 and Y 25 is not.
                float touchXSlop = Math.abs(ev.getX() - downX);
                float deltaY = ev.getY() - lastY;
                float deltaX = ev.getX() - lastX;
                lastX = ev.getX();
                lastY = ev.getY();
                // Horizontal means total X travel above the touch slop and wider than the total Y
                // travel since DOWN.
                if (touchXSlop > touchSlop && touchXSlop > Math.abs(ev.getY() - downY)) {
                    horizontalSwipe = true;
                    return false;
                }
            }
            break;
        }
        // Consulted on every event that reaches here, DOWN included. When canIntercept returns
        // false, the layout doesn't intercept that event.
        if(touchCallback !=null){
            if(!touchCallback.canIntercept()){
                return false;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Passing null removes the veto.
     */
    public void setOnTouchListenerCallback(OnTouchListenerCallback cb){
        this.touchCallback = cb;
    }
}
