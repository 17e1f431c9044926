/*
 * Turns every touch on this RelativeLayout into single taps, double taps and a long-press drag,
 * checking each event in dispatchTouchEvent before the children see it and still forwarding it to
 * normal dispatch. A Handler carries two delayed runnables: a long-press timer started on each
 * down, and a single-tap callback posted on up that a second down within 300 ms can cancel. When
 * the long-press timer fires, the mode becomes LONG_CLICK, intercept starts claiming events from
 * the children, and moves shift the layout inside its parent. setTouchable(false) skips all of
 * this.
 */
package hik.common.os.videoplayer.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * a viewgroup which support to fix double-click problem and drag action which
 * arrives when single touch.
 */
public class DraggableRelativeLayout extends RelativeLayout {

  private static final int TOUCH_SLOP = 20;
  private static final long LONG_PRESSED_TIME = 200;
  public static final int DOUBLE_CLICK_TIME_IN_MILLIS = 300;
  /**
   * Bound to the looper of the thread that builds the view, so both timers run their runnables on
   * that thread and change these fields there.
   */
  private Handler mHandler = new Handler();
  private float mDownRawX;
  private float mDownRawY;

  private OnGestureListener mOnGestureListener;

  private boolean mTouchable = true;

  private boolean mDraggable = true;

  public enum GestureMode {
    NONE, LONG_CLICK
  }

  private float mMoveX;
  private float mMoveY;
  private GestureMode mGestureMode = GestureMode.NONE;
  /**
   * Set when an up posts the single-tap callback; cleared when that callback runs, when a double
   * tap fires, or when a long press begins.
   */
  private boolean mWaitingDoubleClick;
  private boolean mDoubleClickable;
  private boolean mMoreThanOnePointerDown = false;
  private SingleClickRunnable mSingleClickRunnable = new SingleClickRunnable();
  private LongClickRunnable mLongClickRunnable = new LongClickRunnable();

  public DraggableRelativeLayout(Context context) {
    super(context);
  }

  public DraggableRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DraggableRelativeLayout(Context context,
      AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (!mTouchable) {
      return super.dispatchTouchEvent(ev);
    }

    // The action is masked, so pointer-index bits are not part of the value being matched.
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // 第二次按下时取消等待中的单击回调
        mGestureMode = GestureMode.NONE;
        // A down that arrives while a tap is still pending is the second tap. Removing the
        // single-tap callback stops it from firing, and the up that follows reports onDoubleTap
        // instead.
        if (mWaitingDoubleClick && mDoubleClickable) {
          mHandler.removeCallbacks(mSingleClickRunnable);
          mGestureMode = GestureMode.NONE;
        }
        mDownRawX = ev.getRawX();
        mDownRawY = ev.getRawY();
        // Long-press timer. Before 200 ms pass, it is removed only by the slop check below, a
        // second pointer, up or cancel.
        mHandler.postDelayed(mLongClickRunnable, LONG_PRESSED_TIME);
        break;
      case MotionEvent.ACTION_MOVE:
        mMoveX = ev.getRawX();
        mMoveY = ev.getRawY();

        // Drift of more than 20 px on either axis before the timer fires makes the touch a plain
        // move, so the long press never starts. For example, a down at raw x 100 followed by a
        // move to 125 cancels it.
        if (mGestureMode == GestureMode.NONE && !mMoreThanOnePointerDown) {
          if (Math.abs(mMoveX - mDownRawX) > TOUCH_SLOP
              || Math.abs(mMoveY - mDownRawY) > TOUCH_SLOP) {
            mHandler.removeCallbacks(mLongClickRunnable);
          }

        } else if (mGestureMode == GestureMode.LONG_CLICK) {
          if (mDraggable) {
            move();
          }

        }

        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        mHandler.removeCallbacks(mLongClickRunnable);
        mMoreThanOnePointerDown = true;
        break;
      case MotionEvent.ACTION_UP:
        // Clicks are reported only when no long press happened, so a long-press drag ends without
        // any tap callback.
        if (mGestureMode == GestureMode.NONE) {
          if (mWaitingDoubleClick && mDoubleClickable) {
            if (mOnGestureListener != null && mDoubleClickable) {
              mOnGestureListener.onDoubleTap();
            }
            mWaitingDoubleClick = false;
          } else if (!mMoreThanOnePointerDown) {// single click
            postSingleClick();

          }
        }
        mHandler.removeCallbacks(mLongClickRunnable);
        // The gesture mode is left unchanged here. The next down sets it back to NONE before
        // dispatch, so intercept stops claiming events at that point.
        reset();
        break;
      case MotionEvent.ACTION_CANCEL:
        mHandler.removeCallbacks(mLongClickRunnable);
        reset();
        break;
      default:
        break;
    }
    return super.dispatchTouchEvent(ev);
  }

  private void reset() {
    mDownRawX = 0;
    mDownRawY = 0;
    mMoveX = 0;
    mMoveY = 0;
    mMoreThanOnePointerDown = false;
  }

  private void postSingleClick() {
    mWaitingDoubleClick = true;
    // 300 ms equals DOUBLE_CLICK_TIME_IN_MILLIS. When double taps are enabled, a down within this
    // window cancels the callback.
    mHandler.postDelayed(mSingleClickRunnable, 300);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    super.onTouchEvent(event);

    // Returning true consumes the down even when no child does, so the later moves and the up keep
    // reaching this layout.
    return true;

  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // During a long press the layout takes the event stream from its children: they get a cancel,
    // and further events go to this view's onTouchEvent.
    if (mGestureMode == GestureMode.LONG_CLICK) {
      return true;
    }
    return super.onInterceptTouchEvent(ev);

  }

  public void setTouchable(boolean touchable) {
    mTouchable = touchable;
  }

  public void setDraggable(boolean draggable) {
    mDraggable = draggable;
  }

  /**
   * Switches to drag mode and drops any pending double-tap wait, so the next down is not read as a
   * second tap.
   */
  public class LongClickRunnable implements Runnable {

    @Override
    public void run() {
      mGestureMode = GestureMode.LONG_CLICK;
      mWaitingDoubleClick = false;
    }
  }

  public class SingleClickRunnable implements Runnable {

    @Override
    public void run() {
      mWaitingDoubleClick = false;
      if (mOnGestureListener != null) {

        mOnGestureListener.onSingleTap();
      }
    }
  }

  public interface OnGestureListener {

    void onDoubleTap();

    void onSingleTap();
  }

  public void setOnGestureListener(OnGestureListener onGestureListener) {
    mOnGestureListener = onGestureListener;
  }

  /**
   * Moves the layout by the finger's raw screen travel since the last reference point and clamps
   * it inside the parent's measured size. It then makes the current point the new reference, so
   * each call applies only the latest step. Raw coordinates are used because coordinates relative
   * to this view would shift as it moves. Example: getX() 50, reference 100, current 130 gives x
   * 80; with parent width 400 and own width 350 the limit is 50, so x becomes 50.
   */
  private void move() {
    // 更新视图位置

    float parentW = ((View) getParent()).getMeasuredWidth();
    float parentH = ((View) getParent()).getMeasuredHeight();

    float x = getX();
    x += mMoveX - mDownRawX;

    float y = getY();
    y += mMoveY - mDownRawY;

    if (x <= 0) {
      x = 0;
    }
    else if (x >= parentW - getWidth()) {
      x = parentW - getWidth();
    }

    if (y <= 0) {
      y = 0;
    }
    else if (y >= parentH - getHeight()) {
      y = parentH - getHeight();
    }

    setX(x);
    setY(y);

    mDownRawX = mMoveX;
    mDownRawY = mMoveY;
  }

  public void setDoubleClickable(boolean b) {
    mDoubleClickable = b;
  }

}
