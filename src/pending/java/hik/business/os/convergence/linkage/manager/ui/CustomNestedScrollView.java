/*
 * Resolves touch conflicts between this vertical scroll container, a horizontally scrolling inner
 * RecyclerView and the views above it. dispatchTouchEvent records the down and latest raw
 * coordinates and whether the press landed on the inner list. While a move stays vertical, or the
 * inner list can still scroll sideways, it asks the parent not to intercept. onInterceptTouchEvent
 * reads those stored coordinates to decide, once per gesture, whether to take a vertical drag that
 * began on the inner list. onNestedPreScroll lets this view scroll itself toward its bottom before
 * a nested child does; setInnerViews supplies the inner list used by the hit test and the sideways
 * checks.
 */
package hik.business.os.convergence.linkage.manager.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.utils.DensityUtils;

/**
 * Description: 自定义滚动View
 * 设计NestedScrollView增加对嵌套的RecyclerView横向滑动监听，滑动RecyclerView的时候不与父控件滑动造成冲突
 */
public class CustomNestedScrollView extends NestedScrollView {
    /**
     * Latest raw screen coordinates, written in dispatchTouchEvent and read in
     * onInterceptTouchEvent, so interception relies on dispatch having run first for the same
     * event.
     */
    private float currentX = 0f;
    private float currentY = 0f;

    /**
     * Raw coordinates of ACTION_DOWN, the baseline every move delta is measured from.
     */
    private float downX = 0f;
    private float downY = 0f;

    // 内部RecyclerView
    private RecyclerView innerRecyclerView;
    // 外部RecyclerView
    private RefreshRecyclerView refreshRecyclerView;

    // 手势是否未决策
    private boolean isGestureUndecided = false;
    // 按下时是否触摸在内部RecyclerView上
    private boolean isInnerScrollable = false;

    public CustomNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置内部View
     *
     * @param innerRecyclerView   内部RecyclerView
     * @param refreshRecyclerView 外部RecyclerView
     */
    public void setInnerViews(RecyclerView innerRecyclerView, RefreshRecyclerView refreshRecyclerView) {
        this.innerRecyclerView = innerRecyclerView;
        this.refreshRecyclerView = refreshRecyclerView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentX = event.getRawX();
                currentY = event.getRawY();
                downX = currentX;
                downY = currentY;
                isGestureUndecided = true;
                // Raw coordinates are truncated to ints for the hit test against the inner list's
                // on-screen bounds.
                isInnerScrollable = DensityUtils.isTouchPointInView(innerRecyclerView, (int) currentX, (int) currentY);
                if (isInnerScrollable) {
                    // Keeps ancestors from stealing the gesture so the inner list gets first
                    // chance at a sideways swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getRawX();
                currentY = event.getRawY();
                float deltaX = currentX - downX;
                float deltaY = currentY - downY;
                // Vertical-dominant movement keeps ancestors out so this view handles it, e.g.
                // deltaX 5 and deltaY -20 counts as vertical.
                if (Math.abs(deltaX) < Math.abs(deltaY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (Math.abs(deltaX) >= Math.abs(deltaY) && deltaX != 0 && isInnerScrollable) {
                    // A leftward swipe scrolls content toward the right end; once the inner list
                    // cannot go further that way, the parent may intercept again, and the
                    // rightward case below mirrors this.
                    if (deltaX < 0) {
                        if (!innerRecyclerView.canScrollHorizontally(1)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else if (deltaX > 0) {
                        if (!innerRecyclerView.canScrollHorizontally(-1)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Bookkeeping only; the event always continues through the normal NestedScrollView
        // dispatch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isInterceptTouchEvent = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float deltaX = currentX - downX;
                float deltaY = currentY - downY;
                // Decides only on the first move with non-zero displacement; after the flag
                // clears, only the base class logic decides for the rest of the gesture.
                if (isGestureUndecided && (deltaX != 0 || deltaY != 0)) {
                    isGestureUndecided = false;
                    // A mainly vertical drag that started on the inner list is taken by this view,
                    // e.g. deltaX 3 and deltaY 12 intercepts so the inner list cannot keep the
                    // vertical movement.
                    if (Math.abs(deltaX) < Math.abs(deltaY)) {
                        if (isInnerScrollable) {
                            isInterceptTouchEvent = true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Otherwise falls back to NestedScrollView's own drag detection.
        if (!isInterceptTouchEvent) {
            isInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        }
        // Once this view intercepts, ancestors are told not to take the gesture away.
        if (isInterceptTouchEvent) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return isInterceptTouchEvent;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Mainly horizontal (or equal) deltas from the inner list are left wholly to it, nothing
        // consumed here.
        if (target == innerRecyclerView) {
            if (Math.abs(dy) <= Math.abs(dx)) {
                return;
            }
        }
        // dy > 0 means the drag moves content toward this view's bottom.
        if (Math.abs(dy) > Math.abs(dx) && dy > 0) {
            int childHeight = computeVerticalScrollRange();
            int scrollHeight = computeVerticalScrollExtent();
            int scrollOffset = computeVerticalScrollOffset();
            // Remaining distance to the bottom, e.g. range 1000, extent 400, offset 500 gives 100:
            // dy 30 consumes 30, dy 150 consumes only 100 and the other 50 stays unconsumed for
            // the child.
            int diff = childHeight - scrollHeight - scrollOffset;
            if (diff > 0) {
                if (diff > dy) {
                    consumed[1] += dy;
                    scrollBy(0, dy);
                } else {
                    consumed[1] += diff;
                    scrollBy(0, diff);
                }
                return;
            }
        }
        // Upward drags, horizontal drags from other targets, or a view already at the bottom get
        // default handling.
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    /**
     * Accepts any nested scroll that includes the vertical axis, whatever the child, target or
     * touch type.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }
}
