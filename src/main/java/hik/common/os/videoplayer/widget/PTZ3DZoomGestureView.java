/*
 * Lets the user drag a rectangle across the view and reports its corners when the finger lifts. A
 * touch-down inside the view's height records the start point and turns drawing on. Each move
 * clamps the finger to the bounds and stores an ordered rectangle, which onDraw strokes through an
 * off-screen bitmap. On release the rectangle is cleared, both points are scaled to 0 to 255 with
 * Y flipped, and the listener gets them only for an up, not for a cancel.
 */
package hik.common.os.videoplayer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * <p>功能：3D缩放手势View</p><br>
 */
public class PTZ3DZoomGestureView extends View {
    private final String TAG = "PTZ3DZoomGestureView";
    /**
     * Off-screen bitmap, recreated each time the rectangle is drawn.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * Current drag rectangle, kept ordered so that left is at most right and top at most bottom;
     * it is zeroed on release.
     */
    private float mLeft;
    private float mTop;
    private float mRight;
    private float mBottom;
    /**
     * Touch-down point; on release it is overwritten with its 0 to 255 scaled value.
     */
    private float mLastX;
    private float mLastY;
    private float mCurrentX;
    private float mCurrentY;
    /**
     * True from touch-down to release; onDraw paints only while it is set.
     */
    private boolean mIsDrawRect = false;
    private int mPaintColor = Color.RED;

    private On3DZoomGestureListener m3DZoomActionListener;

    public interface On3DZoomGestureListener {
        /**
         * Receives the start and end points on the 0 to 255 scale, with Y flipped so that 255 is
         * the top edge. Left and top are the start point, right and bottom the end point, so they
         * are not necessarily ordered.
         */
        public void on3DZoomAction(int left, int top, int right, int bottom);
    }



    public void setOn3DZoomGestureListener(On3DZoomGestureListener listener) {
        m3DZoomActionListener = listener;
    }

    public PTZ3DZoomGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PTZ3DZoomGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PTZ3DZoomGestureView(Context context) {
        super(context);
    }

    private void drawRect(Canvas canvas) {
        // The paint is created once, with the color in effect when the first rectangle is drawn.
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setColor(mPaintColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(3f);
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
        }

        // Recycles the previous bitmap before allocating a new view-sized ARGB_8888 one, then
        // draws the rectangle into it and copies it onto the view's canvas.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }

        mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsDrawRect) {
            drawRect(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mCurrentX = event.getX();
        mCurrentY = event.getY();
        switch (event.getAction()) {
           case MotionEvent.ACTION_MOVE:
                //手指滑出控件区域时, 坐标限制在控件边界内
                if (mCurrentY < 0) {
                    mCurrentY = 0;
                } else if (mCurrentY > getHeight()) {
                    mCurrentY = getHeight();
                }

                if (mCurrentX < 0) {
                    mCurrentX = 0;
                } else if (mCurrentX > getWidth()) {
                    mCurrentX = getWidth();
                }

                // Orders the corners, so dragging left or up from the start puts the current point
                // at left or top. Example: start (100, 50) and move to (40, 80) give left 40,
                // right 100, top 50, bottom 80.
                float w = mLastX - mCurrentX;
                if (w > 0f) {
                    mLeft = mCurrentX;
                    mRight = mLastX;
                } else {
                    mLeft = mLastX;
                    mRight = mCurrentX;
                }

                float h = mLastY - mCurrentY;
                if (h > 0f) {
                    mTop = mCurrentY;
                    mBottom = mLastY;
                } else {
                    mTop = mLastY;
                    mBottom = mCurrentY;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                //按下位置超出控件上下边界时不处理
                if (mCurrentY < 0 || mCurrentY > getHeight()) {
                    // Returning false on down means this view gets no further events of that
                    // gesture.
                    return false;
                }

                mLastX = mCurrentX;
                mLastY = mCurrentY;
                mIsDrawRect = true;
                // Keeps the parent from taking over the drag; this is released on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                //坐标限制在控件边界内, 并换算为 0~255 的比例坐标
                if (mCurrentY < 0) {
                    mCurrentY = 0;
                } else if (mCurrentY > getHeight()) {
                    mCurrentY = getHeight();
                }

                if (mCurrentX < 0) {
                    mCurrentX = 0;
                } else if (mCurrentX > getWidth()) {
                    mCurrentX = getWidth();
                }

                // Clears the rectangle and redraws before the coordinates are rescaled.
                mIsDrawRect = false;
                mLeft = 0;
                mTop = 0;
                mRight = 0;
                mBottom = 0;
                invalidate();
                // Example: a 200 by 100 view with start (50, 20) and end (150, 80) gives X values
                // 63.75 and 191.25 and Y values 204 and 51. After int truncation these are
                // reported as (63, 204, 191, 51).
                mLastX = (255 * mLastX / getWidth());
                mCurrentX = (255 * mCurrentX / getWidth());
                mLastY = 255 - (255 * mLastY / getHeight());
                mCurrentY = 255 - (255 * mCurrentY / getHeight());
                // A cancel clears the rectangle but reports nothing.
                if (m3DZoomActionListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                    m3DZoomActionListener.on3DZoomAction((int) mLastX, (int) mLastY, (int) mCurrentX,
                            (int) mCurrentY);
                }
                break;
        }
        // Consumes every event that is not rejected on down.
        return true;
    }

    public void setPaintColor(int color) {
        // Affects the paint only if called before the first rectangle is drawn.
        mPaintColor = color;
    }
}
