/*
 * Pull-to-refresh container that lets horizontal drags through to its children and can be blocked
 * by an outside gate. onInterceptTouchEvent records the DOWN point. Once sideways movement passes
 * the touch slop and exceeds vertical movement, it marks the gesture horizontal and declines to
 * intercept until the next DOWN, UP or CANCEL. Otherwise it defers to SwipeRefreshLayout, unless a
 * BackPressHandler is set and its isBackAllowed() returns false.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ezpm.activityresult.BackPressHandler;

/**
 * <p>Description: 下拉刷新框</p>
 *
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {


    /**
     * 横向移动的最小判断值
     */
    public final int touchSlop;

    /**
     * 是否横向拖动的判断依据
     */
    public boolean horizontalSwipe;

    /**
     * 按下时的坐标
     */
    public float downX;

    public float downY;


    public float lastX;


    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //通过视图配置获取最小移动距离常量
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // getAction is not masked, so secondary-pointer actions match no case and go straight to
        // the check below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录按下时的坐标
                downY = event.getY();
                downX = event.getX();
                lastX = event.getX();
                downY = event.getY();
                horizontalSwipe = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //已判定为横向拖动时不拦截事件
                if (horizontalSwipe) {
                    return false;
                }
                // distanceX and distanceY are measured from the DOWN point, while dx covers only the
                // last step because lastX is updated on every move. The direction is judged from
                // the total movement since DOWN.
                float distanceX = Math.abs(event.getX() - downX);
                float distanceY = event.getY() - downY;
                float dx = event.getX() - lastX;

                lastX = event.getX();
                // E.g. slop 16 px, moved 30 px sideways and 10 px down: 30 > 16 and 30 > 10, so
                // the rest of this gesture is treated as horizontal.
                if (distanceX > touchSlop && distanceX > Math.abs(distanceY)) {
                    horizontalSwipe = true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                //取消事件时终止移动事件的记录
                horizontalSwipe = false;
                break;
            case MotionEvent.ACTION_UP:
                horizontalSwipe = false;
                break;
        }
        // While a set handler returns false from isBackAllowed(), this view never intercepts, so
        // pull-to-refresh cannot start.
        if (onTouchListener == null || onTouchListener.isBackAllowed()) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    public BackPressHandler onTouchListener;

    public void setOnTouchListenerCallback(BackPressHandler onTouche) {
        onTouchListener = onTouche;
    }
}
