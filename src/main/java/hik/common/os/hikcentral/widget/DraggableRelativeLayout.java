/*
 * Turns a RelativeLayout into a floating panel that tells single taps from double taps and can be
 * dragged after a long press. dispatchTouchEvent sees every event before the children do. A DOWN
 * schedules LongClickRunnable after 200 ms, which switches mGestureMode to LONG_CLICK. From then
 * on, onInterceptTouchEvent takes the gesture and each MOVE drags the view within its parent. An
 * UP without a long press posts SingleClickRunnable after 300 ms, unless a tap is already waiting,
 * in which case it reports a double tap. The timers run on mHandler and share the gesture fields
 * with these steps.
 */
package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

@SuppressWarnings("unused")
public class DraggableRelativeLayout  extends RelativeLayout {
    /**
     * The window after a first tap in which a second tap counts as a double tap; it is also the
     * delay before onSingleTap fires.
     */
    public static final int DOUBLE_CLICK_TIME_IN_MILLIS = 300;
    /**
     * How far, in raw screen pixels, a finger may drift before a pending long press is cancelled.
     */
    private static final int TOUCH_SLOP = 20;
    /**
     * Milliseconds a finger must stay down within TOUCH_SLOP before drag mode starts.
     */
    private static final long LONG_PRESSED_TIME = 200;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the view.
     */
    private Handler mHandler = new Handler();

    private OnGestureListener mOnGestureListener;
    private float mDownRawX;
    private float mDownRawY;
    private float mMoveX;
    private float mMoveY;

    private boolean mDraggable = true;
    private boolean mDoubleClickable;
    private boolean mTouchable = true;
    /**
     * True from the first tap's UP until the single tap fires, a long press starts, or a second UP
     * reports a double tap.
     */
    private boolean mWaitingDoubleClick;

    private GestureMode mGestureMode = GestureMode.NONE;

    /**
     * Set by a second finger. It blocks the single-tap post on UP and is cleared by reset.
     */
    private boolean mMoreThanOnePointerDown = false;

    private SingleClickRunnable mSingleClickRunnable = new SingleClickRunnable();
    private LongClickRunnable mLongClickRunnable = new LongClickRunnable();

    /**
     * Uses raw screen coordinates because the view itself moves, so view-local coordinates would
     * shift under the finger. The step since the last event is added to the position and clamped
     * to the range from 0 to parent size minus own size. For example, with a parent 1000 wide and
     * a view 200 wide at x 780, a finger step of +50 gives 830, which is clamped to 800.
     */
    private void move() {
        float parentWidth = ((View) getParent()).getMeasuredWidth();
        float parentHeight = ((View) getParent()).getMeasuredHeight();
        float x = mMoveX - mDownRawX + getX();
        float y = mMoveY - mDownRawY + getY();
        if (x <= 0) x = 0;
        else if (x >= parentWidth - getWidth())
            x = parentWidth - getWidth();
        if (y <= 0) y = 0;
        else if (y >= parentHeight - getHeight())
            y = parentHeight - getHeight();
        setX(x);
        setY(y);
        // Makes the next move measure only from this event.
        mDownRawX = mMoveX;
        mDownRawY = mMoveY;
    }

    private void postSingleClick() {
        mWaitingDoubleClick = true;
        mHandler.postDelayed(mSingleClickRunnable, DOUBLE_CLICK_TIME_IN_MILLIS);
    }

    /**
     * Clears the coordinates and the multi-pointer flag, but not mGestureMode or
     * mWaitingDoubleClick; the mode is cleared by the next DOWN.
     */
    private void reset() {
        mDownRawX = 0;
        mDownRawY = 0;
        mMoveX = 0;
        mMoveY = 0;
        mMoreThanOnePointerDown = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With touch turned off, no gesture tracking or timers run, and events go straight to the
        // normal dispatch.
        if (!mTouchable)
            return super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mGestureMode = GestureMode.NONE;
                // A DOWN within 300 ms of the last tap cancels the pending single tap.
                // mWaitingDoubleClick stays true, so this gesture's UP reports a double tap.
                if (mWaitingDoubleClick) {
                    mHandler.removeCallbacks(mSingleClickRunnable);
                    mGestureMode = GestureMode.NONE;
                }
                mDownRawX = ev.getRawX();
                mDownRawY = ev.getRawY();
                mHandler.postDelayed(mLongClickRunnable, LONG_PRESSED_TIME);
                break;

            case MotionEvent.ACTION_MOVE:
                mMoveX = ev.getRawX();
                mMoveY = ev.getRawY();
                if (mGestureMode == GestureMode.NONE &&
                        !mMoreThanOnePointerDown) {
                    // Drifting past TOUCH_SLOP before 200 ms cancels the long press, so no drag
                    // follows and an UP still counts as a tap.
                    if (Math.abs(mMoveX - mDownRawX) > TOUCH_SLOP ||
                            Math.abs(mMoveY - mDownRawY) > TOUCH_SLOP)
                        mHandler.removeCallbacks(mLongClickRunnable);
                } else if (mGestureMode == GestureMode.LONG_CLICK && mDraggable) {
                    move();
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger cancels the long press.
                mMoreThanOnePointerDown = true;
                mHandler.removeCallbacks(mLongClickRunnable);
                break;

            case MotionEvent.ACTION_UP:
                // Only gestures that never became a long press count as taps.
                if (mGestureMode == GestureMode.NONE) {
                    if (mWaitingDoubleClick) {
                        if (mOnGestureListener != null &&
                                mDoubleClickable)
                            mOnGestureListener.onDoubleTap();
                        mWaitingDoubleClick = false;
                    } else if (!mMoreThanOnePointerDown) {
                        // A multi-finger gesture with no tap waiting produces no tap at all.
                        postSingleClick();
                    }
                }
                // fall through

            case MotionEvent.ACTION_CANCEL:
                // Reached from UP by falling through, as well as from CANCEL, so the long-press
                // timer never outlives the gesture.
                mHandler.removeCallbacks(mLongClickRunnable);
                reset();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a long press has fired, the rest of the gesture is taken from the children, so none
        // of them can keep consuming the drag.
        if (mGestureMode == GestureMode.LONG_CLICK)
            return true;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true claims the DOWN when no child does, so later events of the gesture keep
        // coming to this layout.
        super.onTouchEvent(ev);
        return true;
    }

    public void setDoubleClickable(boolean doubleClickable) {
        mDoubleClickable = doubleClickable;
    }

    public void setDraggable(boolean draggable) {
        mDraggable = draggable;
    }

    public void setOnGestureListener(OnGestureListener onGestureListener) {
        mOnGestureListener = onGestureListener;
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    public enum GestureMode {
        NONE,
        LONG_CLICK,
    }

    public interface OnGestureListener {
        void onDoubleTap();

        void onSingleTap();
    }

    public class LongClickRunnable implements Runnable {
        private LongClickRunnable() {}

        @Override
        public void run() {
            // Clearing the waiting flag means a long press on a second tap cancels the double tap.
            mGestureMode = GestureMode.LONG_CLICK;
            mWaitingDoubleClick = false;
        }
    }

    public class SingleClickRunnable implements Runnable {
        private SingleClickRunnable() {}

        @Override
        public void run() {
            // Runs 300 ms after a tap's UP, unless a following DOWN removed it first.
            mWaitingDoubleClick = false;
            if (mOnGestureListener != null)
                mOnGestureListener.onSingleTap();
        }
    }

    public DraggableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DraggableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableRelativeLayout(Context context) {
        super(context);
    }
}
