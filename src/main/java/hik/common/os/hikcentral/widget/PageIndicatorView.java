/*
 * Draws a page indicator: a row of mSize filled dots spaced mInterval apart, plus a rounded bar 2
 * * mLength wide whose position follows the current page and a fractional swipe progress. Sizes
 * and colours come from XML attributes or setters. The size setters call resetLayout, which grows
 * the layout params to the needed size or, when the view is already larger, centres the drawing
 * through mOffsetWidth and mOffsetHeight. setMove and moveToIndex only store the position and
 * request a redraw, and onDraw recomputes every shape from the fields.
 */
package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ezpm.util3.MiscUtils;

/**
 * 轮播图指示点
 * 
 */
public class PageIndicatorView extends View
{
    
    /**
     * 指示点数量
     */
    private int mSize = 0;
    
    /**
     * 当前索引
     */
    private int mIndex = 0;
    
    /**
     * 指示点半径
     */
    private int mRadius = 8;
    
    /**
     * 指示点间隙
     */
    private int mInterval = 40;
    
    /**
     * 指示条长度
     */
    private int mLength = 20;
    
    /**
     * 指示点颜色
     */
    private int mIndicatorColor = Color.RED;
    
    /**
     * 当前索引点颜色
     */
    private int mIndexColor = Color.RED;
    
    /**
     * 指示点垂直偏移
     */
    private int mOffsetHeight = 0;
    
    /**
     * 指示点水平偏移
     */
    private int mOffsetWidth = 0;
    
    /**
     * 当前指示点滑动进度
     */
    private float mProgress = 0.f;
    
    /**
     * 指示点画笔
     */
    private Paint mIndicatorPaint;
    
    /**
     * 指示条画笔
     */
    private Paint mIndexPaint;
    
    /**
     * ctor
     * 
     * @param context
     *            上下文
     */
    public PageIndicatorView(Context context)
    {
        super(context);
        
        // With no attrs, initAttrs returns early, so both paints are created here with the
        // default colours.
        initAttrs(context, null);
        setIndicatorColor(mIndicatorColor);
        setIndexColor(mIndexColor);
    }
    
    /**
     * ctor
     * 
     * @param context
     *            上下文
     * @param attrs
     *            属性
     */
    public PageIndicatorView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        
        // initAttrs reads the colours and sizes and creates both paints; resetLayout is not run
        // here, so the view is sized only once setSize or another size setter is called.
        initAttrs(context, attrs);
    }
    
    /**
     * ctor
     * 
     * @param context
     *            上下文
     * @param attrs
     *            属性
     * @param defStyleAttr
     *            默认样式
     */
    public PageIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        
        initAttrs(context, attrs);
    }
    
    /**
     * 绘制指示点
     * 
     * @param canvas
     *            画布
     */
    private void drawIndicators(Canvas canvas)
    {
        // 绘制指示点
        for (int i = 0; i < mSize; ++i)
        {
            // Dot i is centred mLength + i * mInterval from the left offset, so the first dot sits
            // under the centre of the bar at index 0; with the defaults (radius 8, interval 40,
            // length 20, no offset) three dots sit at x 20, 60 and 100, y 10.
            float cx = mOffsetWidth + mLength + i * mInterval;
            float cy = mOffsetHeight + mRadius + 2;
            
            canvas.drawCircle(cx, cy, mRadius, mIndicatorPaint);
        }
        
        // 绘制指示条
        float left = mOffsetWidth + mIndex * mInterval + mProgress * mInterval;
        float top = mOffsetHeight + 2;
        float right = mOffsetWidth + mIndex * mInterval + mLength * 2 + mProgress * mInterval;
        float bottom = MiscUtils.combineLinear(mRadius, 2, mOffsetHeight, 4);
        
        RectF index = new RectF(left, top, right, bottom);
        
        // Drawn after the dots so the bar covers them; its corner radius equals the dot radius.
        canvas.drawRoundRect(index, mRadius, mRadius, mIndexPaint);
    }
    
    /**
     * 初始化属性
     * 
     * @param context
     *            上下文
     * @param attrs
     *            属性
     */
    private void initAttrs(Context context, AttributeSet attrs)
    {
        // Without attrs the field defaults stay and no paint is created here.
        if (attrs == null)
        {
            return;
        }
        
        // The defaults match the field initialisers: red for both colours and radius 8, interval
        // 40 and length 20 pixels; dimension attributes are converted to whole pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
        
        mIndicatorColor = ta.getColor(R.styleable.PageIndicatorView_indicator_color, Color.RED);
        mIndexColor = ta.getColor(R.styleable.PageIndicatorView_index_color, Color.RED);
        mRadius = ta.getDimensionPixelSize(R.styleable.PageIndicatorView_indicator_radius, 8);
        mInterval =
            ta.getDimensionPixelSize(R.styleable.PageIndicatorView_indicator_interval, 40);
        mLength = ta.getDimensionPixelSize(R.styleable.PageIndicatorView_indicator_length, 20);
        ta.recycle();
        
        mIndicatorPaint = new Paint();
        mIndicatorPaint.setStyle(Style.FILL);
        mIndicatorPaint.setStrokeWidth(1.f);
        mIndicatorPaint.setColor(mIndicatorColor);
        
        mIndexPaint = new Paint();
        mIndexPaint.setStyle(Style.FILL);
        mIndexPaint.setStrokeWidth(1.f);
        mIndexPaint.setColor(mIndexColor);
    }
    
    /**
     * 重新布局
     */
    private void resetLayout()
    {
        // With no dots, zero spacing or zero radius there is nothing to size, so the layout params
        // are left unchanged.
        if (mSize == 0 || mInterval == 0 || mRadius == 0)
        {
            return;
        }
        
        // Before the view is added to a parent there are no layout params, so wrap-content
        // params are created.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null)
        {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        
        // Needed size, e.g. 3 dots with the defaults need 3 * 40 + 2 * 20 = 160 pixels of width
        // and 8 * 2 + 4 = 20 of height.
        int width = mSize * mInterval + mLength * 2;
        int height = mRadius * 2 + 4;
        
        boolean sizeChanged = false;
        
        // WRAP_CONTENT and MATCH_PARENT are negative constants, so they fall to the else branch
        // and are replaced by the exact pixel width; a fixed width of 200 is kept instead and
        // gives an offset of (200 - 160) / 2 = 20.
        if (lp.width > width)
        {
            // 当前控件大于所需尺寸
            mOffsetWidth = (lp.width - width) / 2;
        }
        else
        {
            // 当前控件小于所需尺寸，需要调整
            lp.width = width;
            sizeChanged = true;
        }
        
        // Height follows the same rule, e.g. a fixed height of 30 with 20 needed gives an offset
        // of 5.
        if (lp.height > height)
        {
            // 当前控件大于所需尺寸
            mOffsetHeight = (lp.height - height) / 2;
        }
        else
        {
            // 当前控件小于所需尺寸，需要调整
            lp.height = height;
            sizeChanged = true;
        }
        
        // setLayoutParams is called only when a dimension changed; it also attaches the params
        // built above when the view had none.
        if (sizeChanged)
        {
            setLayoutParams(lp);
        }
    }
    
    /**
     * 移动到指定页面
     * 
     * @param page
     *            指定页面
     */
    public void moveToIndex(int page)
    {
        // The progress from the last setMove is kept, so the bar is drawn at index + mProgress.
        mIndex = page;
        
        invalidate();
    }
    
    /**
     * 绘制
     * 
     * @param canvas
     *            画布
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        drawIndicators(canvas);
    }
    
    /**
     * 设置指示点当前选中点颜色
     * 
     * @param color
     *            颜色
     */
    public void setIndexColor(int color)
    {
        // A new paint replaces the old one; no redraw is requested, so the colour shows on the
        // next draw.
        mIndexColor = color;
        
        mIndexPaint = new Paint();
        mIndexPaint.setStyle(Style.FILL);
        mIndexPaint.setStrokeWidth(1.f);
        mIndexPaint.setColor(mIndexColor);
    }
    
    /**
     * 设置指示点颜色
     * 
     * @param color
     *            颜色
     */
    public void setIndicatorColor(int color)
    {
        // Works like setIndexColor, but for the dots.
        mIndicatorColor = color;
        
        mIndicatorPaint = new Paint();
        mIndicatorPaint.setStyle(Style.FILL);
        mIndicatorPaint.setStrokeWidth(1.f);
        mIndicatorPaint.setColor(mIndicatorColor);
    }
    
    /**
     * 设置点点间隙
     * 
     * @param interval
     *            点点间隙（中心点）
     */
    public void setInterval(int interval)
    {
        // The size setters resize through resetLayout but do not invalidate the view themselves.
        mInterval = interval;
        
        resetLayout();
    }
    
    /**
     * 设置指示条长度
     * 
     * @param length
     *            指示条长度
     */
    public void setLength(int length)
    {
        mLength = length;
        
        resetLayout();
    }
    
    /**
     * 激活指示点
     * 
     * @param index
     *            指示器索引
     * @param progress
     *            进度
     */
    public void setMove(int index, float progress)
    {
        // progress is a fraction of mInterval and is not clamped, e.g. 0.25 moves the bar a
        // quarter of the way toward the next dot.
        mIndex = index;
        
        mProgress = progress;
        
        invalidate();
    }
    
    /**
     * 设置指示点半径
     * 
     * @param radius
     *            指示点半径
     */
    public void setRadius(int radius)
    {
        // The radius sets the dot size, the needed height in resetLayout and the bar's corner
        // radius.
        mRadius = radius;
        
        resetLayout();
    }
    
    /**
     * 设置指示点数量
     * 
     * @param size
     *            指示点数量
     */
    public void setSize(int size)
    {
        // resetLayout runs first so the layout fits the new count, then the view is invalidated so
        // the dots are redrawn even when the size did not change.
        mSize = size;
        
        resetLayout();
        
        invalidate();
    }
}
