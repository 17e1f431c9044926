/*
 * Turns touches into fisheye-correction commands: a one-finger drag reports each move as a start
 * and stop point, and a two-finger pinch reports a signed zoom value. onTouchEvent handles parent
 * interception and passes events to fishEyeOpen only while an OnFishEyeGestureListener is set.
 * mIsScale is set when a second finger lands and cleared on the next down, so drag reports stop
 * for the rest of a pinched gesture. nLenStart holds the finger spread at the last reported zoom
 * step, and mLastZoomScale carries the last value from one pinch to the next.
 */
package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * @description 鱼眼矫正的双指拖动实现
 */

public class FishEyeCorrectGestureView extends View {

    public static String TAG = "FishEyeLinearLayout";
    /**
     * The reported pinch value is capped at 0.5 when spreading and at -0.5 when pinching in.
     */
    public static final float ZOOM_MAX_SCALE = 0.5f;
    public static final float ZOOM_MIN_SCALE = -0.5f;
    /**
     * Spread must differ from the baseline by more than this many pixels before a zoom is
     * reported.
     */
    public static final float MIN_DISTANCE = 10;// 最小触发距离

    private boolean mIsScale = false;

    private float mDownX = -1;
    private float mDownY = -1;
    private float mUpX = 0;
    private float mUpY = 0;

    private float mDeltaX = 0;
    private float mDeltaY = 0;

    private float mFinalScale = 0;
    private float mLastZoomScale = 0;

    //解决手势操作时windowview的触控事件动作问题
    private IWindowLongClick mOnWindowGroupStatuListener = null;

    private PointF    mStartParam = new PointF();
    private PointF    mStopParam  = new PointF();
    /**
     * Finger spread in whole pixels that the next two-finger move is compared with.
     */
    double nLenStart  = 0;
    private int mActionType;

    public interface OnFishEyeGestureListener {
        void onFishEyeArrowAction(float xStart, float yStart, float xStop, float yStop);

        void onFishEyeZoomAction(float fScale);
    }
    private OnFishEyeGestureListener mOnFishEyeGestureListener = null;

    public FishEyeCorrectGestureView(Context context) {
        super(context);
    }

    public FishEyeCorrectGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FishEyeCorrectGestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置鱼眼矫正操作模式
     * @param type 模式
     */
    public void setFishEyeCorrectType(int type){
        mActionType = type;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        //解决手势操作时windowview的触控事件动作问题
        if (mOnWindowGroupStatuListener != null &&
                mOnWindowGroupStatuListener.isWindowGroupLongClick() &&
                !mOnWindowGroupStatuListener.isSingleWindow()) {
            // Claims the event so later ones still arrive, but lets the parent intercept while a
            // multi-window long click is active; no fisheye action runs.
            getParent().requestDisallowInterceptTouchEvent(false);//事件不拦截不处理，因为处理后就不会后续类似move的其他事件
            result =  true;
        } else {
            if (null != mOnFishEyeGestureListener) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: // 按下事件
                        // With a listener set, the parent may not intercept from down until up or
                        // cancel.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                fishEyeOpen(event);
                result =  true;
            }
        }
        return result;
    }

    private void fishEyeOpen(MotionEvent event) {
        double nLenStop   = 0;

        int fingersSize = event.getPointerCount();

        // Action 0 is ACTION_DOWN: a new gesture re-enables drag reports and sets the drag origin.
        if (0 == event.getAction()) {
            mIsScale = false;
            mDownX = event.getX();
            mDownY = event.getY();
            mStartParam.x = mDownX;
            mStartParam.y = mDownY;
        } else if (2 == event.getAction() && 1 == fingersSize && !mIsScale) {
            mUpX = event.getX();
            mUpY = event.getY();
            mStopParam.x = mUpX;
            mStopParam.y = mUpY;
            // 滑动的距离
            if (null != mOnFishEyeGestureListener) {
                mOnFishEyeGestureListener.onFishEyeArrowAction(mStartParam.x,
                        mStartParam.y,
                        mStopParam.x,
                        mStopParam.y);
            }
            // The stop point becomes the next start, so reports are consecutive segments, not
            // totals from the down point.
            mStartParam.x  = mUpX;
            mStartParam.y = mUpY;
        }

        if (MotionEvent.ACTION_POINTER_DOWN == (event.getAction() & MotionEvent.ACTION_MASK)) {// 双指按下
            if (2 == fingersSize) {
                mIsScale   = true;
                int x      = Math.abs((int) event.getX(0) - (int) event.getX(1));
                int y      = Math.abs((int) event.getY(0) - (int) event.getY(1));
                // Coordinates are truncated to whole pixels before the baseline spread is taken.
                nLenStart  = Math.sqrt((double) y * y + (double) x * x);
            }
        } else if (MotionEvent.ACTION_MOVE == (event.getAction() & MotionEvent.ACTION_MASK)) { // 双指滑动
            if (2 == fingersSize) {
                // 如果连续两次距离差大于10，则判定为多点模式
                mFinalScale = mLastZoomScale;
                int x = Math.abs((int) event.getX(0) - (int) event.getX(1));
                int y = Math.abs((int) event.getY(0) - (int) event.getY(1));
                nLenStop = Math.sqrt((double) y * y + (double) x * x);
                // E.g. from a baseline of 100, spreads between 90 and 110 report nothing; 150
                // reports 150 / 100 / 10 = 0.15, and 60 reports -(100 / 60 / 10) ≈ -0.17.
                if (nLenStop > nLenStart + MIN_DISTANCE || nLenStart > nLenStop + MIN_DISTANCE) {
                    if(nLenStop > nLenStart) {
                        mFinalScale = (float)(nLenStop / nLenStart / 10);
                        mFinalScale = mFinalScale > ZOOM_MAX_SCALE ? ZOOM_MAX_SCALE : mFinalScale;
                    } else if(nLenStop < nLenStart){
                        mFinalScale = (float)-(nLenStart / nLenStop / 10);
                        mFinalScale = mFinalScale < ZOOM_MIN_SCALE ? ZOOM_MIN_SCALE : mFinalScale;
                    }
                    // Rebaselines after each report so the next step is measured from here.
                    nLenStart  = nLenStop;
                    if (null != mOnFishEyeGestureListener) {
                        mOnFishEyeGestureListener.onFishEyeZoomAction(mFinalScale);
                    }
                }
            }
        }else if (MotionEvent.ACTION_POINTER_UP == (event.getAction() & MotionEvent.ACTION_MASK)) {
            if (2 == fingersSize) {
                // The lifting finger still counts in a POINTER_UP event, so 2 here means a
                // two-finger pinch is ending.
                mLastZoomScale = mFinalScale;
            }
        }
    }

    /**
     * 设置鱼眼矫正的操作监听器
     * @param listener 鱼眼矫正的操作监听器
     */
    public void setOnFishEyeGestureListener(OnFishEyeGestureListener listener) {
        mOnFishEyeGestureListener = listener;
    }

    /**
     * 设置窗口消息监听器
     * @param listener  窗口消息监听器
     */
    public void setOnWindowGroupStatuListener(IWindowLongClick listener) {
        mOnWindowGroupStatuListener = listener;
    }
}
