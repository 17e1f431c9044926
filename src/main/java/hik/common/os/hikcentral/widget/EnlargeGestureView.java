/*
 * Lets the user pinch to enlarge and drag with one finger over a video area, tracking a visible
 * content rectangle against the view's layout bounds and reporting each step to an
 * OnEnlargeGestureListener. onTouchEvent hands events to zoom, which switches between drag and
 * scale modes on pointer down and up events. Drags shift the visible rectangle through move, and
 * pinches resize it through scale around the finger midpoint found by midPoint; both end in judge,
 * which keeps the rectangle covering the view. onLayout supplies the bounds, and clearing the
 * listener resets all gesture state to an unzoomed view.
 */
package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;


/* 进行手势操作，对视频进行局部放大,
 * 和windowview触控事件不冲突
 */
public class EnlargeGestureView extends View {

    private static final String TAG = "EnlargeGestureView";

    /**
     * 触屏模式
     */
    public enum TouchMode {
        /**
         * Only the initial value; the first ACTION_DOWN switches to ZOOM_DRAG.
         */
        NONE,
        /**
         * One finger: each move shifts the visible rectangle.
         */
        ZOOM_DRAG,
        /**
         * Set when a second finger lands; moves then change the scale until a finger lifts.
         */
        ZOOM_SCALE
    }

    /**
     * 上次触摸点Y轴位置
     */
    private float mLastMotionY = 0f;
    /**
     * 上次触摸点X轴位置
     */
    private float mLastMotionX = 0f;


    /**
     * Position of the pinch midpoint inside the visible rectangle, as a fraction of its width and
     * height. midPoint sets it and scale uses it as the fixed anchor; the default 1 makes growth
     * keep the right and bottom edges in place.
     */
    private float mRatioX = 1;
    private float mRatioY = 1;

    /**
     * 上次两触点之间的距离
     */
    private float mLastDis = 0f;

    /**
     * 上一次缩放比例
     */
    private float mLastScale = 1f;

     /**
     * 触屏模式
     */
    private TouchMode mClickMode = TouchMode.NONE;
    /**
     * 活动手指id
     */
    private int mActionPointerId = -1;
    /**
     * 无效手指id
     */
    private static final int INVALID_POINTER = -1;
    /**
     * 最大缩放倍数
     */
    private static final int MAX_SCALE = 8;
    /**
     * 单位缩放比例
     */
    private static final float UNIT_SCALE_RATIO = 0.003f;

    /**
     * 控件原始尺寸
     */
    private final LocalCRect mOriginalRect = new LocalCRect();
    /**
     * 可视区尺寸
     */
    private final LocalCRect mVirtualRect = new LocalCRect();

    /**
     * 手势变化 监听器
     */
    private OnEnlargeGestureListener mOnEnlargeGestureListener = null;

    //解决手势操作时windowview的触控事件动作问题
    private IWindowLongClick mOnWindowGroupStatuListener = null;

    /**
     * onDrag gets the raw finger offset before any clamping, and onZoom gets the clamped scale in
     * 1..MAX_SCALE with the midpoint of the first two pointers, both during ACTION_MOVE.
     */
    public interface OnEnlargeGestureListener {
        /**
         * 缩放动作
         *
         * @param fX    缩放坐标x值
         * @param fY    缩放坐标y值
         * @param fNum  缩放度
         */
        void onZoom(float fX, float fY, float fNum);

        /**
         * 拖拽动作
         *
         * @param offsetX    拖拽坐标值
         * @param offsetY    拖拽坐标值
         */
        void onDrag(float offsetX, float offsetY);
    }

    public EnlargeGestureView(Context context) {
        super(context);
    }

    public EnlargeGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnlargeGestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The original rect is refreshed on every layout. The visible rect is rebuilt at the current
     * zoom only when the bounds change, so zoom survives a relayout with the same bounds.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // l, t, r, b are in the parent's coordinates, so both rectangles use that space and not
        // the view's own.
        mOriginalRect.setValue(l, t, r, b);
        if (changed) {
            mVirtualRect.setValue(l, t, r, b);
            // Re-applies the remembered zoom with the last anchor ratios; e.g. bounds 0..1000,
            // mLastScale 2 and mRatioX 1 give width 2000 and left -1000, so the right edge stays
            // at 1000.
            scale(mLastScale);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        //解决手势操作时windowview的触控事件动作问题
        if (mOnWindowGroupStatuListener != null &&
                mOnWindowGroupStatuListener.isWindowGroupLongClick() &&
                !mOnWindowGroupStatuListener.isSingleWindow()) {
            // While the window group is long-clicked and more than one window shows, the event is
            // claimed so later events still arrive, but the parent may intercept and no zoom runs.
            getParent().requestDisallowInterceptTouchEvent(false);//事件不拦截不处理，因为处理后就不会后续类似move的其他事件
            result =  true;
        } else {
            // Without a listener false is returned, so the view gets no further events of that
            // gesture.
            if (mOnEnlargeGestureListener != null) {
                zoom(event);
                return true;
            }
        }
        return result;
    }

    /**
     * 设置放大手势的监听器
     *
     * @param listener      监听器
     */
    public void setOnEnlargeGestureListener(OnEnlargeGestureListener listener) {
        mOnEnlargeGestureListener = listener;
        // Clearing the listener puts the visible rectangle back on the layout bounds and resets
        // every gesture value, so the next listener starts unzoomed.
        if (listener == null) {
            mVirtualRect.setValue(mOriginalRect.getLeft(), mOriginalRect.getTop(), mOriginalRect.getRight(), mOriginalRect.getBottom());
            mLastMotionY = 0;
            mLastMotionX = 0;
            mLastDis = 0;
            mRatioX = 1;
            mRatioY = 1;
            mLastScale = 1f;
        }
    }



    /**
     * 设置窗口消息监听器
     * @param listener  窗口消息监听器
     */
    public void setOnWindowGroupStatuListener(IWindowLongClick listener) {
        mOnWindowGroupStatuListener = listener;
    }

    /**
     * 手势操作矩形封装
     */
    public class LocalCRect {
        private float mLeft = 0;
        private float mTop = 0;
        private float mRight = 0;
        private float mBottom = 0;

        public LocalCRect(float left, float top, float right, float bottom) {
            mLeft = left;
            mTop = top;
            mRight = right;
            mBottom = bottom;
        }

        public LocalCRect() {
            mLeft = 0;
            mTop = 0;
            mRight = 0;
            mBottom = 0;
        }

        public float getBottom() {
            return mBottom;
        }

        public float getHeight() {
            return mBottom - mTop;
        }

        public float getLeft() {
            return mLeft;
        }

        public float getRight() {
            return mRight;
        }

        public float getTop() {
            return mTop;
        }

        public float getWidth() {
            return mRight - mLeft;
        }

        public void setValue(float fLeft, float fTop, float fRight, float fBottom) {
            mLeft = fLeft;
            mTop = fTop;
            mRight = fRight;
            mBottom = fBottom;
        }
    }

    private void zoom(MotionEvent ev) {
        int actionPointerId = -1;
        int iPivotIndex = 0;

        final int action = ev.getAction();
        // Masking drops the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // whichever finger caused them.
        final int actionCode = action & MotionEvent.ACTION_MASK;

        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts in drag mode and follows the first pointer by id, so later
                // index changes do not swap fingers.
                mClickMode = TouchMode.ZOOM_DRAG;
                if (ev.getPointerCount() < 1) {
                    break;
                }
                actionPointerId = ev.getPointerId(0);
                mActionPointerId = actionPointerId;
                if (actionPointerId < 0) {
                    break;
                }
                mLastMotionX = ev.getX();
                mLastMotionY = ev.getY();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Hands interception back to the parent when the gesture ends, undoing any
                // disallow made while dragging.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_MOVE:
                if (TouchMode.ZOOM_DRAG == mClickMode) {
                    iPivotIndex = ev.findPointerIndex(mActionPointerId);
                    if (iPivotIndex < 0) {
                        break;
                    }

                    final float x = ev.getX(iPivotIndex);
                    final float y = ev.getY(iPivotIndex);

                    // The listener gets these raw offsets even when judge limits how far the
                    // rectangle actually moves.
                    final float offsetX = x - mLastMotionX;
                    final float offsetY = y - mLastMotionY;
                    // The parent is kept from intercepting only while enlarged; at scale 1 it may
                    // take the drag for its own scrolling.
                    if ((mVirtualRect.getWidth() > mOriginalRect.getWidth()) ||
                            (mVirtualRect.getHeight() > mOriginalRect.getHeight())) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    move(mLastMotionX, mLastMotionY, x, y);

                    // Storing the new point after move makes each step relative to the previous
                    // event, not to the down point.
                    mLastMotionX = x;
                    mLastMotionY = y;
                    if (mOnEnlargeGestureListener != null) {
                        mOnEnlargeGestureListener.onDrag(offsetX, offsetY);
                    }
                } else if (TouchMode.ZOOM_SCALE == mClickMode) {
                    // With three or more fingers, moves in scale mode do nothing.
                    if (ev.getPointerCount() == 2) {
                        float newDis = spacing(ev);

                        // Each pixel of change in finger spread adds 0.003 to the scale: spread
                        // 200 to 300 from scale 1 gives 1 + 100 × 0.003 = 1.3, then the result is
                        // clamped to 1..MAX_SCALE.
                        float fScale = mLastScale + (newDis - mLastDis) * UNIT_SCALE_RATIO;
                        mLastDis = newDis;
                        if (fScale < 1f) {
                            fScale = 1f;
                        }
                        if (fScale > MAX_SCALE) {
                            fScale = MAX_SCALE;
                        }
                        scale(fScale);

                        /**
                         * 修改了放大倍数后需要重新计算放大中心，否则缩放后放大中心不对
                         */
                        midPoint(ev);
                        // Same midpoint that midPoint just used, in view coordinates.
                        final float fX = (ev.getX(0) + ev.getX(1)) / 2f;
                        final float fY = (ev.getY(0) + ev.getY(1)) / 2f;
                        mOnEnlargeGestureListener.onZoom(fX, fY, fScale);
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Takes the baseline spread and anchor as the second finger lands, so the first
                // scale move compares against them.
                mLastDis = spacing(ev);
                mClickMode = TouchMode.ZOOM_SCALE;
                midPoint(ev);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a finger while others stay returns to dragging; the last point is moved
                // to a remaining finger first so the drag does not jump.
                onSecondaryPointerUp(ev);
                mClickMode = TouchMode.ZOOM_DRAG;
                break;

            default:
                break;
        }
    }

    /**
     * 移动
     *
     * @param fx            相对全图的x
     * @param fy            相对全图的y
     * @param ex            实际点击的x
     * @param ey            实际点击的y
     */
    private void move(float fx, float fy, float ex, float ey) {
        LocalCRect videoRect = mVirtualRect;

        // Shifts the rectangle by the finger delta, then clamps; e.g. dragging right by 30 with
        // left at -500 gives -470.
        float distanceX = ex - fx;
        float distanceY = ey - fy;

        videoRect.setValue(videoRect.getLeft() + distanceX, videoRect.getTop() + distanceY, videoRect
                .getRight() + distanceX, videoRect.getBottom() + distanceY);

        judge(mOriginalRect, videoRect);
    }

    /**
     * 限制拖拽及放大必须在控件内
     *
     * @param originalRect  控件尺寸
     * @param virtualRect   可视区尺寸
     */
    private void judge(LocalCRect originalRect, LocalCRect virtualRect) {
        LocalCRect videoRect = virtualRect;
        float oLeft = originalRect.getLeft();
        float oTop = originalRect.getTop();
        float oRight = originalRect.getRight();
        float oBottom = originalRect.getBottom();
        float vLeft = videoRect.getLeft();
        float vTop = videoRect.getTop();
        float vRight = videoRect.getRight();
        float vBottom = videoRect.getBottom();
        float vWidth = videoRect.getWidth();
        float vHeight = videoRect.getHeight();
        // Pins the left and top edges at or beyond the view's edges, keeping the size; e.g. left
        // 50 becomes 0.
        vLeft = vLeft > oLeft ? oLeft : vLeft;
        vTop = vTop > oTop ? oTop : vTop;
        vRight = vLeft + vWidth;
        vBottom = vTop + vHeight;

        // If the right edge then lies inside the view, the rectangle slides back until it meets
        // the view's edge; e.g. view 0..1000, left -1200 and width 2000 give right 800, so left
        // becomes -1000 and right 1000.
        if (vRight < oRight) {
            vLeft = oRight - vWidth;
            vRight = oRight;
        }
        if (vBottom < oBottom) {
            vTop = oBottom - vHeight;
            vBottom = oBottom;
        }
        videoRect.setValue(vLeft, vTop, vRight, vBottom);
    }

    /**
     * 获取两个触控点的中心点
     * @param ev  触摸事件
     */
    private void midPoint(MotionEvent ev) {
        float x = ev.getX(0) + ev.getX(1);
        float y = ev.getY(0) + ev.getY(1);
        // The midpoint's share of the visible width: midpoint x 300 with left -500 and width 2000
        // gives 800 / 2000 = 0.4.
        mRatioX = Math.abs(x / 2f - mVirtualRect.getLeft()) / mVirtualRect.getWidth();
        mRatioY = Math.abs(y / 2f - mVirtualRect.getTop()) / mVirtualRect.getHeight();
    }

    /**
     * 缩放
     * @param scale 缩放系数
     */
    private void scale(float scale) {
        // The size comes from the layout size, not the current rectangle, so the scale is
        // absolute; e.g. width 1000 at scale 2 gives 2000.
        float width = mOriginalRect.getWidth() * scale;
        float height = mOriginalRect.getHeight() * scale;

        LocalCRect videoRect = mVirtualRect;
        // Keeps the anchor fixed: width 2000 growing to 3000 with left -500 and mRatioX 0.4 moves
        // left by 1000 × 0.4 to -900, and the anchor stays at 300.
        float left = videoRect.getLeft() - (width - videoRect.getWidth()) * mRatioX;
        float top = videoRect.getTop() - (height - videoRect.getHeight()) * mRatioY;
        float right = left + width;
        float bottom = top + height;
        videoRect.setValue(left, top, right, bottom);
        judge(mOriginalRect, videoRect);
        // Remembered only while a listener is set; onLayout re-applies the remembered value.
        if (mOnEnlargeGestureListener != null) {
            mLastScale = scale;
        }
    }

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // Fewer than two pointers gives 0; for two, a gap of 30 by 40 pixels gives 50.
        if (event.getPointerCount() < 2) {
            return 0f;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 如果手指离开屏幕则取消
     * @param ev  触控事件
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        // Index of the lifted pointer, taken from the action bits.
        int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);

        // Index 1 when index 0 lifted, otherwise index 0, so the drag continues from one of the
        // first two pointers.
        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
        mLastMotionX = ev.getX(newPointerIndex);
        mLastMotionY = ev.getY(newPointerIndex);
        // A new tracked id is adopted only when the tracked finger is the one that lifted.
        if (pointerId == mActionPointerId) {
            mActionPointerId = ev.getPointerId(newPointerIndex);
        }
    }

}
