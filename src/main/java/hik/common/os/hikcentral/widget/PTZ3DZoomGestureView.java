/*
 * Lets the user drag out a rectangle over the view for a 3D zoom: onTouchEvent tracks the drag,
 * clamps it to the view and keeps ordered rectangle edges, which onDraw paints as a red outline
 * through drawRect. When the finger lifts or the gesture is cancelled, the rectangle is erased and
 * the start and end points are scaled to 0..255 with Y inverted. The listener gets those points
 * only if the drag began inside the view. The parent is kept from intercepting touches from a
 * valid DOWN until the next UP or CANCEL.
 */
package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 3D放大手势控件
 */
public class PTZ3DZoomGestureView extends View
{
    
    /**
     * 日志TAG
     */
    private final String TAG = "PTZ3DZoomGestureView";
    
    /**
     * Canvas
     */
    private Canvas mCanvas;
    
    /**
     * Bitmap
     */
    private Bitmap mBitmap;
    
    /**
     * On3DZoomGestureListener
     */
    private On3DZoomGestureListener m3DZoomActionListener;
    
    /**
     * 是否画矩形
     */
    private boolean mIsDrawRect = false;
    
    /**
     * Paint
     */
    private Paint mPaint;
    
    /**
     * 矩形四边的坐标和点击移动处X，Y坐标
     */
    private float mCurrentX, mCurrentY, mLastX, mLastY, mLeft, mRight, mTop, mBottom;
    
    /**
     * XML静态引用构造
     * 
     * @param context
     *            上下文
     * @param attrs
     *            属性
     */
    public PTZ3DZoomGestureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    /**
     * @param context
     *            上下文
     */
    public PTZ3DZoomGestureView(Context context)
    {
        super(context);
    }
    
    /**
     * @param context
     *            上下文
     * @param attrs
     *            属性
     * @param defStyle
     *            样式
     */
    public PTZ3DZoomGestureView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    /**
     * 画矩形
     * 
     * @param canvas
     *            Canvas
     */
    private void drawRect(Canvas canvas)
    {
        // The paint is built once on the first draw and then reused; the same paint also draws the
        // bitmap, where its stroke settings play no part.
        if (mPaint == null)
        {
            mPaint = new Paint();
            mPaint.setColor(Color.RED);
            mPaint.setStyle(Style.STROKE);
            mPaint.setStrokeWidth(3);
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
        }
        
        // 回收上一次的位图
        if (mBitmap != null && !mBitmap.isRecycled())
        {
            mBitmap.recycle();
        }
        
        // A new view-sized ARGB_8888 bitmap is allocated on every draw, and the rectangle is drawn
        // into it before it is copied onto the view canvas at 0,0; createBitmap needs a width and
        // height above zero.
        mBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
    }
    
    /** {@inheritDoc} */
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // mIsDrawRect is set by a DOWN inside the view and cleared on UP or CANCEL, so nothing is
        // painted outside a drag.
        if (mIsDrawRect)
        {
            drawRect(canvas);
        }
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touch coordinates are relative to this view, so they are checked against 0..getWidth
        // and 0..getHeight.
        mCurrentX = event.getX();
        mCurrentY = event.getY();
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // A selection starts only when DOWN lands within 0..getHeight inclusive.
                // Otherwise mLastX/mLastY keep their previous values and no rectangle is drawn.
                if (!(mCurrentY < 0 || mCurrentY > this.getHeight()))
                {
                    mLastX = mCurrentX;
                    mLastY = mCurrentY;
                    mIsDrawRect = true;
                    // Keeps an enclosing parent from taking over the gesture while the rectangle
                    // is dragged; UP or CANCEL releases it again.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // MOVE clamps the current point into 0..getWidth by 0..getHeight, so the rectangle
                // never leaves the view.
                if (mCurrentY < 0)
                {
                    mCurrentY = 0;
                }
                else if (mCurrentY > this.getHeight())
                {
                    mCurrentY = this.getHeight();
                }
                if (mCurrentX < 0)
                {
                    mCurrentX = 0;
                }
                else if (mCurrentX > this.getWidth())
                {
                    mCurrentX = this.getWidth();
                }
                // Edges are ordered so that left <= right and top <= bottom whatever the drag
                // direction, e.g. start (300, 50) and current (100, 200) give left 100, right 300,
                // top 50, bottom 200.
                if (mLastX - mCurrentX > 0)
                {
                    mLeft = mCurrentX;
                    mRight = mLastX;
                }
                else
                {
                    mLeft = mLastX;
                    mRight = mCurrentX;
                }
                if (mLastY - mCurrentY > 0)
                {
                    mTop = mCurrentY;
                    mBottom = mLastY;
                }
                else
                {
                    mTop = mLastY;
                    mBottom = mCurrentY;
                }
                // MOVE also runs when no selection started; the edges are updated then, but
                // mIsDrawRect keeps onDraw from painting them.
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // UP and CANCEL are handled alike: the parent may intercept again, and the final
                // point is clamped as on MOVE before it is reported.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mCurrentY < 0)
                {
                    mCurrentY = 0;
                }
                else if (mCurrentY > this.getHeight())
                {
                    mCurrentY = this.getHeight();
                }
                if (mCurrentX < 0)
                {
                    mCurrentX = 0;
                }
                else if (mCurrentX > this.getWidth())
                {
                    mCurrentX = this.getWidth();
                }
                // Whether a selection started is read before mIsDrawRect is cleared, because it
                // decides below whether the listener is called.
                boolean started = mIsDrawRect;
                mIsDrawRect = false;
                // Zeroing the edges and repainting erases the rectangle, so nothing stale shows
                // when the next selection begins.
                mLeft = 0;
                mTop = 0;
                mRight = 0;
                mBottom = 0;
                
                invalidate();
                // Maps both points to 0..255. X runs left to right; Y is inverted, so the top maps
                // to 255. Example: width 400, x 200 gives 127 (127.5 truncated). Height
                // 300, y 75 gives 255 - 63.75 = 191.
                mLastX = mLastX * 255 / this.getWidth();
                mCurrentX = mCurrentX * 255 / this.getWidth();
                mLastY = 255 - mLastY * 255 / this.getHeight();
                mCurrentY = 255 - mCurrentY * 255 / this.getHeight();
                // The arguments are the scaled start point followed by the scaled end point, each
                // cast to int so fractions are dropped.
                if (started && m3DZoomActionListener != null)
                {
                    m3DZoomActionListener.on3DZoomAction((int) mLastX,
                        (int) mLastY,
                        (int) mCurrentX,
                        (int) mCurrentY);
                }
                break;
            default:
                break;
        }
        // Returning true for every event keeps MOVE, UP and CANCEL coming to this view, even for
        // gestures whose DOWN fell outside the height check.
        return true;
    }
    
    /**
     * 设置On3DZoomGestureListener
     * 
     * @param listener
     *            On3DZoomGestureListener
     */
    public void setOn3DZoomGestureListener(On3DZoomGestureListener listener)
    {
        // Only one listener is kept; a later call replaces it and null stops the callback.
        m3DZoomActionListener = listener;
    }
    
    /**
     * 3D放大手势接口
     */
    public interface On3DZoomGestureListener
    {
        /**
         * 3D放大回调
         * 
         * @param left
         *            左上角横坐标
         * @param top
         *            左上角纵坐标
         * @param right
         *            右下角横坐标
         * @param bottom
         *            右下角纵坐标
         */
        void on3DZoomAction(int left, int top, int right, int bottom);
    }
}
