/*
 * Turns the raw touch stream of a play-window group into single-click, double-click, long-press
 * (drag) and scroll gestures, and calls back into the group for each one. dispatchTouchEvent sees
 * every event first and keeps the shared state: the down position, the gesture mode, whether a
 * second finger touched, and whether a double click is pending. Delayed outcomes are posted as
 * runnables on a main-looper Handler: long click and single click after 300 ms, and scroll finish
 * 300 ms after the finger lifts. A later event cancels them with removeCallbacks. Once the mode is
 * SCROLL or DRAG, onInterceptTouchEvent returns true, and onTouchEvent forwards each move as
 * scrollMove or longClickMove.
 */
package hik.common.os.playwindowgroup;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

/**
 * 手势事件处理类
 *
 */
class GestureHelper {
    private static final String TAG = "GestureHelper";
    /**
     * How long a press must be held before LongClickRunnable fires; the same value is reused as
     * the double-click window.
     */
    private static final int LONG_CLICK_TIME_IN_MILLIS = 300;
    private static final int DOUBLE_CLICK_TIME_IN_MILLIS = LONG_CLICK_TIME_IN_MILLIS;
    /**
     * Largest per-axis pixel distance between two downs that still counts as a double click. For
     * example, downs at (200,300) and (260,420) give a y offset of 120, which is over 100, so they
     * are not a double click.
     */
    private static final int DOUBLE_CLICK_DISTANCE = 100;
    /**
     * Only a fallback; the constructor replaces it with the system's density-scaled touch slop.
     */
    private static final int DEFAULT_TOUCH_SLOP = 20;
    /**
     * 手势模式
     */
    public enum GestureMode {
        /**
         * No gesture decided yet: a tap, or a press still waiting for either the long click or the
         * slop.
         */
        NONE,
        /**
         * Set in ACTION_MOVE once a single finger moves past the touch slop.
         */
        SCROLL,
        /**
         * Set by LongClickRunnable when the press is held for 300 ms without passing the slop.
         */
        DRAG
    }
    /**
     * 活动所在窗口组
     */
    private OSPlayWindowGroup mWindowGroup;
    /**
     * 是否等待滚动结束回调
     */
    private boolean mWaitingScrollFinish;
    /**
     * 触发滑动事件的最小位移量
     */
    private int mTouchSlop = DEFAULT_TOUCH_SLOP;
    /**
     * 按下时 X坐标（屏幕坐标）
     */
    public int mDownRawX = 0;
    /**
     * 按下时 Y坐标（屏幕坐标）
     */
    public int mDownRawY = 0;
    /**
     * 上一次按下时 X坐标，用于双击事件的判定
     */
    public int mLastDownRawX = 0;
    /**
     * 上一次按下时 Y坐标，用于双击事件的判定
     */
    public int mLastDownRawY = 0;
    /**
     * 上一次移动时 X坐标
     */
    public int mLastMoveRawX = 0;
    /**
     * 上一次移动时 Y坐标
     */
    public int mLastMoveRawY = 0;
    /**
     * 手势模式，默认状态为等待模式
     */
    public GestureMode mGestureMode = GestureMode.NONE;

    /**
     * 是否已多指按下
     */
    private boolean mIsActionPointerDown = false;
    /**
     * 是否等待双击事件
     */
    private boolean mIsWaitingDoubleClick = false;

    /**
     * Each is a single instance, so removeCallbacks can find and cancel exactly the runnable that
     * was posted.
     */
    private final SingleClickRunnable mSingleClickRunnable = new SingleClickRunnable();
    private final LongClickRunnable mLongClickRunnable = new LongClickRunnable();

    /**
     * Uses the main looper, so the posted runnables run on the same thread that delivers touch
     * events and change the same fields.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 滑动结束回调
     */
    private ScrollFinishRunnable mScrollFinishRunnable;
    /**
     * 构造函数
     *
     * @param windowGroup 窗口分组
     */
    public GestureHelper(@NonNull OSPlayWindowGroup windowGroup) {
        mWindowGroup = windowGroup;
        mScrollFinishRunnable = new ScrollFinishRunnable();

        ViewConfiguration viewConfiguration = ViewConfiguration.get(windowGroup.getContext());
        mTouchSlop = viewConfiguration.getScaledTouchSlop();
    }
    /**
     * 等待长按事件
     */
    private void postLongClick() {
        //初始化长按监听
        mHandler.postDelayed(mLongClickRunnable, LONG_CLICK_TIME_IN_MILLIS);
    }
    /**
     * 等待滑动结束回调
     */
    private void postScrollFinish() {
        // Lets the next ACTION_DOWN know there is a pending scrollFinish to cancel.
        mWaitingScrollFinish = true;
        mHandler.postDelayed(mScrollFinishRunnable, 300);
    }
    /**
     * 等待单击事件
     */
    private void postSingleClick() {
        mHandler.postDelayed(mSingleClickRunnable, DOUBLE_CLICK_TIME_IN_MILLIS);
    }
    /**
     * 移除长按事件的等待
     */
    private void removeLongClick() {
        mHandler.removeCallbacks(mLongClickRunnable);
    }
    /**
     * 移除滑动结束回调事件的等待
     */
    private void removeScrollFinish() {
        mHandler.removeCallbacks(mScrollFinishRunnable);
    }
    /**
     * 移除单击事件的等待
     */
    private void removeSingleClick() {
        mHandler.removeCallbacks(mSingleClickRunnable);
    }
    /**
     * onTouchEvent之前分发到此处
     *
     * @param ev 事件
     * @return 始终返回 false
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // reset leaves mIsWaitingDoubleClick and mLastDownRawX/Y untouched, because the
                // double-click test below still needs them.
                reset();
                mDownRawX = (int) ev.getRawX();
                mDownRawY = (int) ev.getRawY();

                // A pending double click means the last tap posted a single click, so that click
                // is always cancelled here. If the new down is too far away, the flag is also
                // cleared, and the coming up starts a fresh wait instead of firing doubleClick.
                if (mIsWaitingDoubleClick) {
                    int xOffset = Math.abs(mLastDownRawX - mDownRawX);
                    int yOffset = Math.abs(mLastDownRawY - mDownRawY);
                    if (xOffset > DOUBLE_CLICK_DISTANCE || yOffset > DOUBLE_CLICK_DISTANCE) {
                        //两次点击的距离较远，不是双击
                        mIsWaitingDoubleClick = false;
                    }
                    removeSingleClick();
                }

                // A new press within 300 ms of a scroll's end drops the pending scrollFinish call.
                if (mWaitingScrollFinish) {
                    removeScrollFinish();
                }

                mLastDownRawX = mDownRawX;
                mLastDownRawY = mDownRawY;

                mLastMoveRawX = mDownRawX;
                mLastMoveRawY = mDownRawY;
                // The long click fires after 300 ms unless an up, a move past the slop, a second
                // finger or a cancel removes it first.
                postLongClick();
                // 对当前屏幕的触摸点进行判断，判断是哪一个窗口
                mWindowGroup.setTouchedWindowSelected(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) ev.getRawX();
                int rawY = (int) ev.getRawY();

                // The mode is decided only once per press; after SCROLL or DRAG this test is
                // skipped, and a multi-finger press never becomes SCROLL here.
                if (mGestureMode == GestureMode.NONE && !mIsActionPointerDown) {
                    //未被拖动 且 不是多点触控
                    int offsetX = Math.abs(rawX - mDownRawX);
                    int offsetY = Math.abs(rawY - mDownRawY);
                    // Each axis is checked on its own against the slop, measured from the down
                    // point. With a slop of 24, a move of dx 30, dy 5 switches to SCROLL.
                    if (offsetX > mTouchSlop || offsetY > mTouchSlop) {
                        mIsWaitingDoubleClick = false;
                        //滑动超过 mTouchSlop，移除长按事件的等待
                        removeLongClick();

                        mGestureMode = GestureMode.SCROLL;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // First tap: sets the waiting flag and posts a single click for 300 ms later.
                // Second tap in time: its down removed that click while the flag stayed true, so
                // this up fires doubleClick instead.
                if (mGestureMode == GestureMode.NONE) {
                    if (mIsWaitingDoubleClick) {
                        //双击
                        mWindowGroup.doubleClick();
                        mIsWaitingDoubleClick = false;
                    } else {
                        //等待双击
                        mIsWaitingDoubleClick = true;
                        // If a second finger touched during this press, no single click is posted,
                        // although the flag is still set.
                        if (!mIsActionPointerDown) {
                            postSingleClick();
                        }
                    }
                    removeLongClick();
                } else if (mGestureMode == GestureMode.SCROLL) {
                    //滑动结束
                    mWindowGroup.scrollUp(ev);
                    postScrollFinish();
                } else if (mGestureMode == GestureMode.DRAG) {
                    mWindowGroup.longClickUp(ev);
                }

                // Passes true to the group after every up; LongClickRunnable passes false when a
                // drag starts.
                mWindowGroup.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Any extra finger marks the press as multi-touch, ends the double-click wait and
                // cancels the long click.
                mIsActionPointerDown = true;
                mIsWaitingDoubleClick = false;
                removeLongClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                removeLongClick();
                reset();
                break;
            default:
                break;
        }
        // Always false; this method only tracks state and triggers callbacks.
        return false;
    }
    /**
     * 拦截触摸事件处理逻辑
     *
     * @param ev 事件
     * @return 是否处理
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拖动或滑动时拦截触摸事件
        return mGestureMode == GestureMode.DRAG || mGestureMode == GestureMode.SCROLL;
    }
    /**
     * 触摸事件处理逻辑
     *
     * @param ev 事件
     * @return 是否处理
     */
    public boolean onTouchEvent(MotionEvent ev) {
        // Unmasked action; only MOVE and CANCEL are acted on, and moves are routed by the mode set
        // in dispatchTouchEvent.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mGestureMode == GestureMode.SCROLL) {
                    mWindowGroup.scrollMove(ev);
                } else if (mGestureMode == GestureMode.DRAG) {
                    mWindowGroup.longClickMove(ev);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeLongClick();
                mWindowGroup.touchEventCancel(ev);
                reset();
                break;
            default:
                break;
        }
        // Always reports the event as consumed.
        return true;
    }
    /**
     * 重置
     */
    public void reset() {
        mDownRawX = 0;
        mDownRawY = 0;
        mLastMoveRawX = 0;
        mLastMoveRawY = 0;
        mIsActionPointerDown = false;
        mGestureMode = GestureMode.NONE;
    }
    /**
     * 滚动结束回调 Runnable
     *
     */
    public class ScrollFinishRunnable implements Runnable {
        private ScrollFinishRunnable() {

        }
        @Override
        public void run() {
            mWaitingScrollFinish = false;
            mWindowGroup.scrollFinish();
        }
    }
    /**
     * 长按事件 Runnable
     *
     */
    public class LongClickRunnable implements Runnable {
        private LongClickRunnable() {
            //私有构造，禁止在此类之外的代码中创建对象
        }
        /**
         * Switching to DRAG makes onInterceptTouchEvent return true and sends later moves to
         * longClickMove and the up to longClickUp.
         */
        @Override
        public void run() {
            //长按事件
            mGestureMode = GestureMode.DRAG;
            mIsWaitingDoubleClick = false;
            mWindowGroup.longClick();
            mWindowGroup.requestDisallowInterceptTouchEvent(false);
        }
    }
    /**
     * 单击事件 Runnable
     *
     */
    public class SingleClickRunnable implements Runnable {
        private SingleClickRunnable() {

        }

        @Override
        public void run() {
            // Runs only when no second down arrived within the 300 ms window to remove it.
            mIsWaitingDoubleClick = false;
            mWindowGroup.singleClick();
        }
    }
}
