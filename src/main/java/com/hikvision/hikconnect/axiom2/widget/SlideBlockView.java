/*
 * Draws a filled rounded rectangle over one of blockCount equal cells across the view's padded
 * width, and lets the user drag it or tap another cell. The position is held as index plus
 * fraction: a cell number, plus the share of the next cell already covered. onDraw turns that pair
 * into offsetX and the rectangle, and dragging in onTouchEvent turns offsetX back into the pair.
 * Release or cancel calls snapToBlock, and a tap on another cell animates straight there. Both
 * paths go through computeDuration and animateTo, which hands the target cell and a changed flag
 * to the animator listeners.
 */
package com.hikvision.hikconnect.axiom2.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.hikvision.hikconnect.axiom2.R;

import ezpm.animation.MagnetUpdateListener;
import ezpm.dialog9.SlideBlockAnimatorListener;
import ezpm.dialog9.SlideBlockUpdateListener;

/**
 * 平移按钮
 */
public class SlideBlockView extends View {
    /**
     * Fill colour used when the slideBlock_color attribute is absent: opaque white.
     */
    public static final int DEFAULT_COLOR = Color.parseColor("#ffffff");

    public SlideBlockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBlockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute defaults are a white fill, radius 0 (square corners) and 3 cells; a
        // slideBlock_num of zero or below is accepted here but makes onDraw throw.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideBlockView, defStyleAttr, 0);
        //滑块颜色
        int slideColor = typedArray.getColor(R.styleable.SlideBlockView_slideBlock_color, DEFAULT_COLOR);
        //圆角角度
        radius = typedArray.getDimensionPixelSize(R.styleable.SlideBlockView_slideBlock_radius, 0);
        //间隔数目
        blockCount = typedArray.getInt(R.styleable.SlideBlockView_slideBlock_num, 3);
        typedArray.recycle();

        //初始化画笔对象
        paint = new Paint();
        paint.setColor(slideColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public void setUpdateListener(SlideBlockUpdateListener updateListener) {
        // 监听器未被使用
    }

    //View的宽度
    public int viewWidth;
    //View的高度
    public int viewHeight;
    //滑块的画笔对象
    public final Paint paint;
    //圆角角度
    public final int radius;
    //间隔数目
    public int blockCount = 3;
    //每一块的宽度
    public int cellWidth;

    //手指按下时滑块所在的块
    public int pressedIndex;
    //控件的左Padding值
    public int paddingLeft = -1;
    //控件的右Padding值
    public int paddingRight = -1;
    //手指按下的x坐标
    public float lastTouchX;

    //第几块
    public int index = 0;
    //第几块 >> 做完动画的精确到小数
    public float fraction = 0;

    //滑块的水平偏移
    public float offsetX = 0;
    //滑块的区域
    public final RectF rect = new RectF();

    /**
     * Animator from the latest animateTo call; null until the first snap or tap, and ended on
     * detach.
     */
    public ValueAnimator animator;

    /**
     * Rounds to the nearer cell: fraction below 0.5 keeps index, otherwise index + 1. Example with
     * cellWidth 100, index 1, fraction 0.6: target 2, from 160 to 200, a 40 px move worth 160 ms,
     * raised to the 200 ms floor.
     */
    public final void snapToBlock() {
        int target = index + (fraction < 0.5 ? 0 : 1);

        float from = (index + fraction) * cellWidth;
        float to = target * cellWidth;
        long duration = computeDuration(from, to);

        // changed compares against the cell held at ACTION_DOWN, so a drag that ends back on its
        // starting cell reports no change.
        animateTo(duration, target != pressedIndex, from, to, target);

    }

    /**
     * A move of a full cell or more takes 400 ms, a shorter move takes its share of 400 ms, and
     * nothing goes below 200 ms. With cellWidth 100: 75 px gives 300 ms, 30 px gives 120 and then
     * 200 ms, 250 px gives 400 ms. With cellWidth 0 the test fails and 400 ms is used.
     */
    public final long computeDuration(float from, float to) {
        long duration = 400;
        if (Math.abs(to - from) < cellWidth) {
            duration = (long) ((Math.abs(to - from) / cellWidth) * 400);
        }
        if (duration < 200) {
            duration = 200;
        }
        return duration;
    }

    /**
     * Each call builds a new ValueAnimator over pixel offsets and replaces the animator field, so
     * onDetachedFromWindow only reaches the latest one.
     */
    public final void animateTo(long duration, boolean changed, float from, float to, int target) {
        animator = ValueAnimator.ofFloat(from, to);

        animator.setDuration(duration);
        animator.addUpdateListener(new MagnetUpdateListener(this, 3));
        animator.addListener(new SlideBlockAnimatorListener(this, target, changed));
        animator.start();
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end() jumps to the final value and runs the end callbacks, so the listeners still see
        // the animation finish when the view leaves the window.
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blockCount <= 0) {
            throw new RuntimeException("分割的个数必须是正整数");
        }
        // Size, padding and cellWidth are read on the first draw that finds them unset and are
        // kept afterwards; later size or padding changes are not picked up once these values are
        // set.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
        }
        if (paddingLeft < 0 || paddingRight < 0) {
            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
        }
        // Integer division drops the remainder: 310 px of padded width over 3 cells gives
        // cellWidth 103 and leaves 1 px unused on the right.
        if (cellWidth == 0) {
            cellWidth = (viewWidth - paddingLeft - paddingRight) / blockCount;
        }
        // offsetX counts from the left padding. Example: index 1, fraction 0.25, cellWidth 100 and
        // paddingLeft 10 put the block from x 135 to 235, over the full view height.
        offsetX = (index + fraction) * cellWidth;
        rect.set(paddingLeft + offsetX,
                0,
                offsetX + paddingLeft + cellWidth,
                viewHeight);

        canvas.drawRoundRect(rect, radius, radius, paint);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The starting cell is kept so snapToBlock can tell whether the drag changed it.
                pressedIndex = index;
                lastTouchX = event.getX();
                event.getY();
                // The touched block is (x - left padding) / cellWidth, kept within the blocks.
                // Before the first draw cellWidth is 0, so every touch maps to block 0.
                int target = cellWidth == 0 ? 0
                        : Math.max(0, Math.min(blockCount - 1, (int) Math.floor((lastTouchX - paddingLeft) / cellWidth)));
                // A touch on the current cell returns true, so the view keeps receiving this
                // gesture's MOVE and UP events, which drive dragging and snapping.
                if (target == index) {
                    return true;
                } else {
                    if (target != index) {
                        float from = index * cellWidth, to = target * cellWidth;
                        long duration = computeDuration(from, to);
                        // A touch on another cell animates there directly, e.g. paddingLeft 10,
                        // cellWidth 100, x 235 gives cell 2; returning false declines the rest of
                        // the gesture, so no drag or snap follows.
                        animateTo(duration, true, from, to, target);

                        return false;
                    }
                }
            case MotionEvent.ACTION_MOVE:
                // The distance is truncated to whole pixels, so a move under 1 px counts as 0; the
                // check below then resets lastTouchX, which drops that move.
                int moveDis = (int) (event.getX() - lastTouchX);

                //滑块处于静止状态时不必重新绘制
                if (Math.abs(moveDis) == 0) {
                    lastTouchX = event.getX();
                    return true;
                }
                if (offsetX + moveDis < 0) {
                    offsetX = 0;
                } else {
                    // The drag range is clamped to [0, (blockCount - 1) * cellWidth].
                    if (offsetX + moveDis > (blockCount - 1) * cellWidth) {
                        offsetX = (blockCount - 1) * cellWidth;
                    } else {
                        offsetX += moveDis;
                    }
                }

                // Splits offsetX back into a cell and a fraction: offsetX 150 with cellWidth 100
                // gives index 1 and fraction 0.5. At the right limit, fraction is 0 and index is
                // blockCount - 1.
                index = (int) (offsetX / cellWidth);
                fraction = offsetX / cellWidth - index;

                invalidate();
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Release and cancel both snap, so after a drag the block comes to rest on a whole
                // cell.
                snapToBlock();
                break;
            case MotionEvent.ACTION_CANCEL:
                snapToBlock();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
