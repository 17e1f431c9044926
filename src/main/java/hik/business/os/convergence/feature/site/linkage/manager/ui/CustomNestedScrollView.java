/*
 * Vertical NestedScrollView that shares gestures with one horizontally scrolling RecyclerView,
 * which is assigned to the public recyclerView field. dispatchTouchEvent records the down point
 * and each move point before passing the event on, so onInterceptTouchEvent, which the base
 * dispatch calls, reads the current finger offset from these fields. A mostly vertical drag that
 * starts on the list is taken by this view. A horizontal drag is left to the list until the list
 * reaches its edge in that direction, and then ancestors may take it. During nested scrolling this
 * view consumes positive vertical deltas until it reaches its own bottom.
 */
package hik.business.os.convergence.feature.site.linkage.manager.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public class CustomNestedScrollView extends NestedScrollView {
    /**
     * Must be assigned from outside; while it is null, no touch counts as inside the list and no
     * nested scroll is matched to it.
     */
    public RecyclerView recyclerView;
    public float currentRawX = 0f, currentRawY = 0f;
    /**
     * Raw screen coordinates of the last ACTION_DOWN; every move is measured from this point.
     */
    public float downRawX = 0f, downRawY = 0f;
    /**
     * Set on each down and cleared by onInterceptTouchEvent at the first move that differs from
     * the down point, so that check runs only once per gesture.
     */
    public boolean hasDownEvent = false;
    public boolean downInsideRecycler = false;

    public CustomNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        boolean consume = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                currentRawX = event.getRawX();
                currentRawY = event.getRawY();
                // Offsets are taken from the down point, not the previous move, so direction is
                // judged over the whole drag so far.
                float dX = currentRawX - downRawX;
                float dY = currentRawY - downRawY;
                // A mostly vertical drag keeps ancestors from intercepting, so this view scrolls
                // and an outer container does not.
                if (Math.abs(dX) < Math.abs(dY)) {
                    //disable scrollView scrolling event
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (Math.abs(dX) >= Math.abs(dY) && dX != 0) {
                    // For a horizontal drag that began on the list, ancestors are released only
                    // once the list cannot move further that way: a leftward drag (dX < 0) checks
                    // canScrollHorizontally(1) and a rightward drag checks
                    // canScrollHorizontally(-1).
                    if (downInsideRecycler)
                        if (dX < 0 && !recyclerView.canScrollHorizontally(1)) {
                            //recyclerView can't scroll left, so enable scrollView scrolling event
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (dX > 0 && !recyclerView.canScrollHorizontally(-1)) {
                            //recyclerView can't scroll right, so enable scrollView scrolling event
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                //reset position
                currentRawX = event.getRawX();
                currentRawY = event.getRawY();
                downRawX = currentRawX;
                downRawY = currentRawY;
                hasDownEvent = true;
                // Decided once per gesture, so later moves that leave the list still count as
                // having started inside it.
                downInsideRecycler = insideRecyclerView((int) downRawX, (int) downRawY);
                if (downInsideRecycler)
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        // Always forwarded, so the base class still scrolls and dispatches to children, and the
        // fields above are already current when it calls onInterceptTouchEvent.
        consume = super.dispatchTouchEvent(event);
        return consume;
    }

    /**
     * whether the touch point(x,y) is inside recyclerView or not.
     */
    private boolean insideRecyclerView(int x, int y) {
        if(recyclerView != null) {
            int []location = new int[2];
            recyclerView.getLocationOnScreen(location);
            int recyclerUp = location[1];
            int recyclerLeft = location[0];
            // The bounds come from the on-screen position plus the measured size, and the edges
            // are inclusive; e.g. a list at (0, 400) measuring 1080x600 contains y values from 400
            // to 1000.
            int recyclerBottom = recyclerUp + recyclerView.getMeasuredHeight();
            int recyclerRight = recyclerLeft + recyclerView.getMeasuredWidth();
            if(y >= recyclerUp && y <= recyclerBottom && x >= recyclerLeft && x <= recyclerRight)
                return true;
        }
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float deltaX = currentRawX - downRawX;
            float deltaY = currentRawY - downRawY;
            // Only the first move that actually shifts from the down point is checked, and a
            // mostly vertical one that started on the list is taken from the list so that the page
            // scrolls instead.
            if (hasDownEvent && (deltaX != 0 || deltaY != 0)) {
                hasDownEvent = false;
                if (Math.abs(deltaX) < Math.abs(deltaY) && downInsideRecycler)
                    intercept = true;
            }
        }
        if(!intercept)
            intercept = super.onInterceptTouchEvent(ev);
        // Once this view takes the gesture, ancestors are told not to take it back.
        if(intercept)
            getParent().requestDisallowInterceptTouchEvent(true);
        return intercept;
    }

    @Override
    public final void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // A horizontal nested scroll from the list is left entirely to the list, and nothing is
        // added to consumed.
        if (target == recyclerView && (Math.abs(dy) <= Math.abs(dx))) {
            //target is recyclerView and angle is horizontal
            //do nothing, target scroll itself
        } else if ((Math.abs(dy) > Math.abs(dx))){
            if(dy > 0) { //up scroll
                // Remaining room toward the bottom. For example, range 2000, extent 800 and offset
                // 1000 give 200, so a dy of 50 is consumed fully, while a dy of 300 consumes 200
                // and leaves 100 for the child.
                int distance = computeVerticalScrollRange() - computeVerticalScrollExtent() - computeVerticalScrollOffset();
                if(distance > 0) {
                    if (distance > dy) { //scroll distance can be consumed entirely
                        consumed[1] += dy;
                        scrollBy(0, dy);
                    } else { //scroll distance can be consumed partially
                        consumed[1] += distance;
                        scrollBy(0, distance);
                    }
                } else { //cannot scroll up
                    super.onNestedPreScroll(target, dx, dy, consumed, type);
                }
            } else { //down scroll
                // Negative dy is not consumed here and goes to the base handling.
                super.onNestedPreScroll(target, dx, dy, consumed, type);
            }
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }


    @Override
    public final boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type) {
        // Accepts any nested scroll that includes the vertical axis, whatever the type, and
        // declines purely horizontal ones.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }
}
