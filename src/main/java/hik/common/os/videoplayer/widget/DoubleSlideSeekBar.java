/*
 * Draws a horizontal time bar with two draggable cursor bitmaps that select a sub-range of the
 * values smallValue to bigValue, where values are seconds after startTime. Measuring sets the
 * pixel geometry (lineStart, lineLength, lineEnd) and moves the cursors to match the stored
 * values. Each draw then stacks layers in a fixed order: background and fill blocks, an optional
 * tick rule with HH:mm labels, a playback line for currentTime, dimming outside the cursors,
 * yellow bands between them, and the cursors on top. Touch drags move a cursor's pixel x, which
 * updateRange turns back into values for the onRangeListener.
 */
package hik.common.os.videoplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import hik.common.os.videoplayer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * @Description: 拖动控件，video-widget
 */

public class DoubleSlideSeekBar extends View {

    private int lineWidth;//直线宽度
    /**
     * Placeholder length of 400 px; getMyMeasureWidth overwrites it once the real width is known.
     */
    private int lineLength = 400;//直线长度（上下滑块的活动范围）
    private int ruleTextColor = Color.BLUE;//刻度文字的颜色
    private int bgColor = Color.BLUE;//背景颜色
    private int lineColor = Color.RED;//滑动播放时码流时间线的颜色
    private int paddingLeft = 0;//控件的左padding
    private int paddingRight = 0;//控件的右padding
    private int lineStart = 0;//直线起始位置
    /**
     * Evaluated before measuring, so init first puts the right cursor at x 400.
     */
    private int lineEnd = lineStart + lineLength;//直线结束位置
    /**
     * Values the cursors currently stand for; getMyMeasureWidth uses them to place the cursors
     * again when the geometry changes.
     */
    private float smallRange;
    private float bigRange;
    private Bitmap bitmapLow;
    private Bitmap bitmapBig;
    /**
     * Target cursor size in pixels, read from attributes; init derives its scale factors from it.
     */
    private int imageHeight;
    private int imageWidth;
    private boolean hasRule;
    private int bigValue = 130;// 最大值
    private int smallValue = 0;//最小值
    /**
     * Size of the cursors after scaling; it sets the measured height and the minimum width.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Set to half the view height in onDraw and used by drawRule and by the touch hit test, so it
     * stays 0 until the first draw.
     */
    private float lineY;//线上的y坐标
    /**
     * Pixel x of each cursor's centre, kept between lineStart and lineEnd by the touch handling.
     */
    private int slideLowX;//左滑块的x坐标
    private int slideBigX;//右滑块的x坐标
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP; only one of the two is set per gesture.
     */
    private boolean isLowerMoving;//正在移动的游标是否是左边游标
    private boolean isUpperMoving;//正在移动的游标是否是右边游标
    /**
     * Minimum gap in value units, turned into pixels when dragging, e.g. lineLength 960 over a
     * range of 120 gives 80 px.
     */
    private int minimumScale = 10;//能拉动的最小取值范围
    /**
     * Tick spacing in value units (seconds) for drawRule.
     */
    private int equal = 10;//刻度线间隔（单位：数量级）
    //刻度字体大小，属性默认为16sp
    private int ruleTextSize = 30;
    private List<FillBlock> fillBlockList = new ArrayList<>();

    /**
     * Made equal to the current clock time in init; drawRule cuts it down to whole seconds and
     * writes it back.
     */
    private Long startTime = 0L; //初始时间
    private onRangeListener mOnRangeListener;

    /**
     * A value of 0 makes drawLine skip the playback line.
     */
    private Long currentTime = 0L;//码流对应的 当前时间

    private final Paint topSeekLinePaint = new Paint();

    SimpleDateFormat minuteFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);


    /**
     * A coloured interval in value units drawn over the background by drawFillBlock; a fillColor
     * that is not above 0 keeps the paint's current colour, which is bgColor or the previous
     * block's colour.
     */
    public static class FillBlock {

        float startValue;
        float endValue;
        @ColorRes
        int fillColor;

        public FillBlock(float startValue, float endValue, int fillColor) {
            this.startValue = startValue;
            this.endValue = endValue;
            this.fillColor = fillColor;
        }

        public FillBlock() {
        }

        public float getEndValue() {
            return endValue;
        }

        public int getFillColor() {
            return fillColor;
        }

        public float getStartValue() {
            return startValue;
        }

        public void setEndValue(float endValue) {
            this.endValue = endValue;
        }

        public void setFillColor(@ColorRes int fillColor) {
            this.fillColor = fillColor;
        }

        public void setStartValue(float startValue) {
            this.startValue = startValue;
        }
    }


    /**
     * Called with values, not pixels, after each accepted drag, from setStartTime and from
     * setTimeRange.
     */
    public interface onRangeListener {
        //返回两个游标对应的取值
        void onRange(float lowerValue, float bigValue);
    }


    /**
     * Created lazily by the draw methods; drawRectBesideSeek reuses paintFillBlock, so
     * drawFillBlock must run before it.
     */
    private Paint paintBitmap;
    private Paint paintLine;
    private Paint paintRoundRect;
    private Paint paintRule;
    private Paint paintFillBlock;


    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Only attributes present in the XML change a field, since the loop goes over the indices that
     * are set; the defaults passed to the getters never apply, and the field initialisers stay in
     * effect for absent attributes.
     */
    public DoubleSlideSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取我们自定义的属性
        TypedArray typedArray;
        typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSlideSeekBar, defStyleAttr, 0);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.DoubleSlideSeekBar_lineHeight) {
                lineWidth = (int) typedArray.getDimension(attr, dip2px(getContext(), 10f));
            } else if (attr == R.styleable.DoubleSlideSeekBar_imageLow) {
                bitmapLow = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, 0));
            } else if (attr == R.styleable.DoubleSlideSeekBar_imageBig) {
                bitmapBig = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, 0));
            } else if (attr == R.styleable.DoubleSlideSeekBar_imageheight) {
                imageHeight = (int) typedArray.getDimension(attr, dip2px(getContext(), 20f));
            } else if (attr == R.styleable.DoubleSlideSeekBar_imagewidth) {
                imageWidth = (int) typedArray.getDimension(attr, dip2px(getContext(), 20f));
            } else if (attr == R.styleable.DoubleSlideSeekBar_hasRule) {
                hasRule = typedArray.getBoolean(attr, false);
            } else if (attr == R.styleable.DoubleSlideSeekBar_ruleTextColor) {
                ruleTextColor = typedArray.getColor(attr, Color.BLUE);
            } else if (attr == R.styleable.DoubleSlideSeekBar_bgColor) {
                bgColor = typedArray.getColor(attr, Color.BLUE);
            } else if (attr == R.styleable.DoubleSlideSeekBar_equal) {
                equal = typedArray.getInt(attr, 10);
            } else if (attr == R.styleable.DoubleSlideSeekBar_ruleTextSize) {
                ruleTextSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.DoubleSlideSeekBar_bigValue) {
                bigValue = typedArray.getInteger(attr, 100);
            } else if (attr == R.styleable.DoubleSlideSeekBar_smallValue) {
                smallValue = typedArray.getInteger(attr, 100);
            }
        }
        // Must come after all reads; the TypedArray may not be used once recycled.
        typedArray.recycle();
        //初始化初始值
        init();

    }

    /**
     * Gives both cursors fallback drawables when none were set, scales them, and puts the cursors
     * at the ends with the full value range selected.
     */
    private void init() {
        paddingLeft = dip2px(getContext(), 0);
        paddingRight = dip2px(getContext(), 0);
        startTime = System.currentTimeMillis();

        if (bitmapLow == null) {
            bitmapLow = BitmapFactory.decodeResource(getResources(), R.drawable.play_back_left);
        }
        if (bitmapBig == null) {
            bitmapBig = BitmapFactory.decodeResource(getResources(), R.drawable.play_back_right);
        }

        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();
        //对滑块的大小进行缩放
        float scaleWidth = (float) imageWidth / bitmapWidth;
        float scaleHeight = (float) imageHeight / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        bitmapLow = Bitmap.createBitmap(bitmapLow, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        bitmapBig = Bitmap.createBitmap(bitmapBig, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        // Read again because createBitmap returns the scaled size.
        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();
        //设置滑块的初始位置
        slideLowX = lineStart;
        slideBigX = lineEnd;
        smallRange = (float) (smallValue);
        bigRange = (float) (bigValue);
    }


    /**
     * 当自定义控件显示wrap_contend时用于测量控件的大小
     *
     * @param measureSpec
     * @return
     */
    private int getMyMeasureWidth(int measureSpec) {
        // EXACTLY takes the larger of the spec and room for two cursors; other modes take the
        // smaller. The line is inset by half a cursor on each side, e.g. width 1000 and
        // bitmapWidth 40 give lineStart 20, lineLength 960 and lineEnd 980.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int resultSize;
        if (specMode == MeasureSpec.EXACTLY) {//match_parent
            resultSize = Math.max(specSize, (bitmapWidth * 2 + paddingLeft + paddingRight));
        } else {
            resultSize = Math.min(specSize, (bitmapWidth * 2 + paddingLeft + paddingRight));//wrap_content
        }
        int oLineLength = lineLength;
        int oLineStart = lineStart;
        int oLineEnd = lineEnd;
        lineLength = resultSize - paddingLeft - paddingRight - bitmapWidth;
        lineStart = paddingLeft + bitmapWidth / 2;
        lineEnd = lineStart + lineLength;
        // Cursors only move when the geometry changed, so a repeated measure keeps a cursor the
        // user placed.
        if (oLineLength != lineLength || oLineStart != lineStart || oLineEnd != lineEnd) {
            //重新定位游标位置
            slideLowX = (int) (getPercentage((int) smallRange) * lineLength) + lineStart;
            slideBigX = (int) (getPercentage((int) bigRange) * lineLength) + lineStart;
        }

        return resultSize;
    }

    /**
     * 同上
     *
     * @param measureSpec
     * @return
     */
    private int getMyMeasureHeight(int measureSpec) {
        // Height follows the cursor bitmap height, chosen the same way as the width.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int resultSize;
        if (specMode == MeasureSpec.EXACTLY) {
            resultSize = Math.max(specSize, bitmapHeight);
        } else {
            resultSize = Math.min(specSize, bitmapHeight);
        }
        return resultSize;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(getMyMeasureWidth(widthMeasureSpec), getMyMeasureHeight(heightMeasureSpec));

    }


    /**
     * Turns the cursors' pixel positions into values, stores them and reports them to the
     * listener.
     */
    private void updateRange() {
        smallRange = computeRange((float) slideLowX);
        bigRange = computeRange((float) slideBigX);
        if (mOnRangeListener != null) {
            mOnRangeListener.onRange(smallRange, bigRange);
        }
    }

    /**
     * Maps a value to x by scaling with lineLength/(bigValue - smallValue) from lineStart; with
     * smallValue 0, 65 of 130 on a 960 px line gives 20 + 480 = 500.
     */
    private float computePix(float range) {
        return lineStart + (range * lineLength) / (bigValue - smallValue);
    }

    /**
     * Inverse mapping: pixel 500 with lineStart 20, lineLength 960 and range 0..130 gives 480 *
     * 130 / 960 = 65.
     */
    private float computeRange(float pix) {
        return smallValue + (pix - lineStart) * (bigValue - smallValue) / (lineLength);

    }

    /**
     * Fraction of the range, e.g. 65 within 0..130 gives 0.5.
     */
    private double getPercentage(float value) {
        return (value - smallValue) * 1.0 / (bigValue - smallValue);
    }

    /**
     * 绘制刻度尺
     *
     * @param canvas 画布
     */
    private void drawRule(Canvas canvas) {

        if (!hasRule) {
            return;
        }

        if (paintRule == null) {
            paintRule = new Paint();
        }

        paintRule.setStrokeWidth(1.0f);
        paintRule.setTextSize(ruleTextSize);
        paintRule.setTextAlign(Paint.Align.CENTER);
        paintRule.setAntiAlias(true);
        float pointX;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        calendar.set(Calendar.MILLISECOND, 0);
        startTime = calendar.getTime().getTime();//时间戳

        // Rounds the seconds down to a multiple of 10, then steps to the next 10-second mark
        // strictly after startTime: at :37 startSecond is 3, and at exactly :40 it is 10.
        calendar.set(Calendar.SECOND, (calendar.get(Calendar.SECOND) / 10) * 10);
        int startSecond = (int) ((calendar.getTime().getTime() + 10000L - startTime) / 1000);
        float pointY;
        // Second ticks are 5dp tall and minute ticks 10dp; both are 1dp wide and centred 9dp above
        // the midline.
        int longtimeLength = dip2px(getContext(), 5f);
        int shorttimeLength = dip2px(getContext(), 10f);
        int timeWidth = dip2px(getContext(), 1f);
        pointY = lineY - dip2px(getContext(), 9f);
        paintRule.setColor(ruleTextColor);
        // i counts seconds after startTime, so with equal 10 the ticks fall on clock times ending
        // in 0 seconds.
        for (int i = startSecond + smallValue; i <= bigValue; i += equal) {
            pointX = lineStart + lineLength * i * 1.0f / (bigValue - smallValue);

            calendar.setTimeInMillis(startTime);
            int sec = calendar.get(Calendar.SECOND);

            //画秒标
            if ((sec + i) % 60 != 0) {
                canvas.drawRect(pointX - timeWidth / 2f, pointY - longtimeLength / 2f, pointX + timeWidth / 2f, pointY + longtimeLength / 2f, paintRule);
            } else {//画分标
                canvas.drawRect(pointX - timeWidth / 2f, pointY - shorttimeLength / 2f, pointX + timeWidth / 2f, pointY + shorttimeLength / 2f, paintRule);
                //画文字
                if (i != bigValue) {
                    // The text baseline sits 1.5 text sizes below the tick centre, under the
                    // ticks.
                    int textHeight = (int) ((pointY + ruleTextSize * 1.5));
                    canvas.drawText(minuteFormat.format(startTime + i * 1000L), pointX, textHeight, paintRule);
                }
            }
        }


    }


    /**
     * Each bitmap is centred on its cursor x and drawn from the top edge.
     */
    private void drawCursor(Canvas canvas) {
        if (paintBitmap == null) {
            paintBitmap = new Paint();
        }
        //画左游标
        canvas.drawBitmap(bitmapLow, slideLowX - bitmapWidth / 2f, 0, paintBitmap);
        //画右游标
        canvas.drawBitmap(bitmapBig, slideBigX - bitmapWidth / 2f, 0, paintBitmap);
    }

    /**
     * 长方形，黄色
     *
     * @param canvas
     */
    private void drawSeekLine(Canvas canvas) {
        topSeekLinePaint.setAntiAlias(true);
        topSeekLinePaint.setColor(Color.parseColor("#ffcc00"));
        RectF rectFTop = new RectF();
        rectFTop.left = slideLowX;//左上右下的坐标点
        rectFTop.top = 0;
        rectFTop.right = slideBigX;
        rectFTop.bottom = 10;
        canvas.drawRect(rectFTop, topSeekLinePaint);
        RectF rectFDown = new RectF();
        rectFDown.left = slideLowX;//左上右下的坐标点
        rectFDown.top = bitmapHeight - 10;
        rectFDown.right = slideBigX;
        rectFDown.bottom = bitmapHeight;
        canvas.drawRect(rectFDown, topSeekLinePaint);
    }

    /**
     * 滑块以外颜色变为灰色
     *
     * @param canvas
     */
    private void drawRectBesideSeek(Canvas canvas) {
        paintFillBlock.setColor(Color.argb(48, 0, 0, 0));
        if ((slideLowX - imageWidth / 2) > (lineStart - paddingLeft)) {
            RectF rectFLeft = new RectF();
            rectFLeft.left = (lineStart - paddingLeft) - bitmapWidth / 2f;
            rectFLeft.top = 0;
            rectFLeft.right = slideLowX - imageWidth / 2f;
            rectFLeft.bottom = bitmapHeight;
            canvas.drawRect(rectFLeft, paintFillBlock);
        }
        if ((slideBigX + imageWidth / 2) < (lineEnd + paddingLeft)) {
            RectF rectFRight = new RectF();
            rectFRight.left = slideBigX + imageWidth / 2f;
            rectFRight.top = 0;
            rectFRight.right = (lineEnd + paddingLeft) + bitmapWidth / 2f;
            rectFRight.bottom = bitmapHeight;
            canvas.drawRect(rectFRight, paintFillBlock);

        }

    }

    /**
     * 绘制码流时间线
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {
        if (currentTime == 0) {
            return;
        }
        if (paintLine == null) {
            paintLine = new Paint();
        }
        paintLine.setColor(lineColor);
        paintLine.setStyle(Paint.Style.FILL_AND_STROKE);
        int width = dip2px(getContext(), 1);
        int runX;
        runX = (int) (lineStart + (currentTime - startTime) * lineLength / (bigValue * 1000f));//计算码流当前时间在控件中对应的x坐标
        if (runX > slideLowX && runX < slideBigX) {//在滑块范围之间才会有播放线
            canvas.drawRect(runX, 0, runX + width, bitmapHeight, paintLine);
        }

    }

    /**
     * 绘制填充区域，在刻度条背景上叠加
     *
     * @param canvas
     */
    private void drawFillBlock(Canvas canvas) {
        if (paintFillBlock == null) {
            paintFillBlock = new Paint();
            paintFillBlock.setAntiAlias(true);
            paintFillBlock.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paintFillBlock.setAlpha(255);

        paintFillBlock.setColor(bgColor);
        RectF rectF = new RectF();
        rectF.left = lineStart - paddingLeft;//左上右下的坐标点
        rectF.top = 0;
        rectF.right = lineEnd + paddingLeft;
        rectF.bottom = bitmapHeight;
        canvas.drawRoundRect(rectF, 0, 0, paintFillBlock);
        if (null != fillBlockList) {
            //计算起始坐标、结束坐标
            for (FillBlock fillBlock : fillBlockList) {
                int startX, endX;
                startX = (int) ((lineEnd - lineStart) * getPercentage(fillBlock.startValue)) + lineStart;
                endX = (int) ((lineEnd - lineStart) * getPercentage(fillBlock.endValue)) + lineStart;
                if (fillBlock.fillColor > 0) {
                    // fillColor is a colour resource id, turned into a colour here.
                    paintFillBlock.setColor(ContextCompat.getColor(DoubleSlideSeekBar.this.getContext(), fillBlock.fillColor));
                }
                canvas.drawRect(startX, 0, endX, bitmapHeight, paintFillBlock);
            }

        }

    }

    /**
     * Draw order sets what covers what: the background goes first and the cursors last, so the
     * cursors stay on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        lineY = getHeight() / 2f;

        drawFillBlock(canvas);

        drawRule(canvas);


        drawLine(canvas);
        drawRectBesideSeek(canvas);
        drawSeekLine(canvas);
        drawCursor(canvas);
    }


    /**
     * 获取当前控件的开始时刻
     *
     * @return
     */
    public Long getStartTime() {
        return startTime;
    }


    /**
     * 公开API，设置起始时刻
     *
     * @param startTime
     */
    public void setStartTime(Long startTime) {
        // updateRange turns the current cursor pixels back into values and reports them; the
        // cursors themselves do not move.
        this.startTime = startTime;
        updateRange();
        postInvalidate();
    }

    /**
     * 设置时间条的填充区域
     *
     * @param fillBlockList
     */
    public void setFillBlockList(List<FillBlock> fillBlockList) {
        // No invalidate here; the new blocks show on the next redraw, and a null list just draws
        // the background.
        this.fillBlockList = fillBlockList;

    }


    /**
     * 获取当前的时间 codestream time
     *
     * @return
     */
    public Long getCurrentTime() {
        return currentTime;
    }

    /**
     * codestream time move
     *
     * @param currentTime
     */
    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
        postInvalidate();
    }

    /**
     * Returns true so that MOVE and UP events keep coming after DOWN; a disabled view falls back
     * to default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        super.onTouchEvent(event);
        float downX = event.getX();
        float downY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A hit needs y within half a cursor height of the midline and x within 1.5 cursor
                // widths of the cursor's outer edge; the left cursor is checked first, so it wins
                // where both zones overlap.
                boolean isLineY = Math.abs(downY - lineY) < bitmapHeight / 2;
                boolean isSlideLow = Math.abs(downX - (slideLowX - bitmapWidth / 2)) < bitmapWidth * 1.5;
                boolean isSlideBig = Math.abs(downX - (slideBigX + bitmapWidth / 2)) < bitmapWidth * 1.5;
                if (isLineY && isSlideLow) {
                    isLowerMoving = true;
                } else if (isLineY && isSlideBig) {
                    isUpperMoving = true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                if (isLowerMoving) {
                    // A move is ignored, with the cursor left in place, if it would cross the
                    // right cursor, leave the track by more than half a cursor, or make the gap
                    // smaller than minimumScale.
                    if (downX <= slideBigX && downX >= lineStart - bitmapWidth / 2f && slideBigX - downX >= (lineLength * minimumScale * 1.0) / (bigValue - smallValue)) {
                        slideLowX = (int) downX;
                        if (slideLowX < lineStart) {
                            slideLowX = lineStart;
                        }
                        postInvalidate();
                        updateRange();
                    }
                } else if (isUpperMoving) {
                    // Mirror of the left-cursor rules, clamped to lineEnd.
                    if (downX >= slideLowX && downX - slideLowX >= (lineLength * minimumScale * 1.0) / (bigValue - smallValue) && downX <= lineEnd + bitmapWidth / 2f) {
                        slideBigX = (int) downX;
                        if (slideBigX > lineEnd) {
                            slideBigX = lineEnd;
                        }
                        postInvalidate();
                        updateRange();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Dragging ends here; nothing else clears these flags.
                isUpperMoving = false;
                isLowerMoving = false;
                break;
            }
        }
        return true;
    }

    /**
     * Return a physical pixel size by conversion dp.
     *
     * @return a physical pixel size.
     */
    public int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5, so 28.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * set the call back listener
     *
     * @param onRangeListener interface
     */
    public void setOnRangeListener(onRangeListener onRangeListener) {
        mOnRangeListener = onRangeListener;
    }


    /**
     * 设置两个游标的位置
     *
     * @param smallRange 小标位置
     * @param bigRange   大标位置
     */
    public void setTimeRange(float smallRange, float bigRange) {
        // Sets the cursor pixels from values through computePix; the listener gets the values
        // passed in, not ones read back from the pixels, and the smallRange and bigRange fields
        // are not changed here.
        slideLowX = (int) computePix(smallRange);
        slideBigX = (int) computePix(bigRange);
        postInvalidate();
        if (mOnRangeListener != null) {
            mOnRangeListener.onRange(smallRange, bigRange);
        }
    }

}
