/*
 * Draws a circular progress ring: a full background circle, a foreground arc that starts at
 * mStartAngle and sweeps mPercent of 360 degrees, a small dot at the arc's end, and the
 * denominator string centred inside. Percent comes from the numerator and denominator attributes
 * at inflation, and later from the setProgress setters. updateOval must run before resetShader,
 * because the end point and gradients are computed from mOval. onSizeChanged and every setter keep
 * that order and then redraw. One Paint is shared by the arc and text passes, so each pass
 * reconfigures it. The indeterminate animation spins the arc by driving the startAngle property
 * through ObjectAnimator.
 */
package hik.common.os.deviceconfigwebview.dialog;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import hik.common.os.deviceconfigwebview.R;

public class CommonDownloadProgress extends View {
    private Context mContext;
    /**
     * Drawing bounds of the ring, rebuilt by updateOval; onDraw and resetShader both read it, and
     * onSizeChanged sets it once the view has a size.
     */
    private RectF mOval;
    // color
    private int mFgColorStart;
    private int mFgColorEnd;
    private int mFgNormalColorStart;
    private int mFgNormalColorEnd;
    private int mBgColor;

    // progress
    private float mStartAngle;
    /**
     * Progress in percent, where 100 is a full ring; it becomes degrees as percent times 3.6.
     */
    private float mPercent;
    // styles
    //弧线宽度
    private float mStrokeWidth;

    private Paint mPaint;

    /**
     * Gradients built by resetShader from the colours and the arc end point; mShader2 is only
     * rebuilt when percent is above half.
     */
    private LinearGradient mShader1;
    private LinearGradient mShader2;

    private ObjectAnimator animator;

    /**
     * Threshold in percent at which resetShader switches from one gradient to two.
     */
    private final float mHalfPercent = 50f;

    private int mNormalTextColor;
    private Rect mTextRect;
    private float mTitleTextSize1;

    /**
     * The numerator only feeds the initial percent; the denominator is also the text drawn in the
     * centre.
     */
    private String mNumerator;
    private String mDenominator;

    // 当前箭头坐标
    private float mCurX = 0;
    private float mCurY = 0;

    public CommonDownloadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray arr = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.Webconfig_CountDownProgress, 0, 0);
        try {
            mBgColor = arr.getColor(R.styleable.Webconfig_CountDownProgress_bgColor, 0xFFE1E1E1);
            mFgColorStart = arr.getColor(R.styleable.Webconfig_CountDownProgress_fgColorStart, 0xFF455EEF);
            mFgColorEnd = arr.getColor(R.styleable.Webconfig_CountDownProgress_fgColorEnd, 0xFF3D97EB);
            mFgNormalColorStart = arr.getColor(R.styleable.Webconfig_CountDownProgress_fgNormalColorStart, 0xFF455EEF);
            mFgNormalColorEnd = arr.getColor(R.styleable.Webconfig_CountDownProgress_fgNormalColorEnd, 0xFF3D97EB);
            mNormalTextColor = arr.getColor(R.styleable.Webconfig_CountDownProgress_normalTextColor, 0xB3000000);

            mPercent = arr.getFloat(R.styleable.Webconfig_CountDownProgress_percent, 100);
            // Canvas angles run clockwise from three o'clock, so adding 270 makes an attribute of
            // 0 start the arc at twelve o'clock; setStartAngle applies the same offset.
            mStartAngle = 270 + arr.getFloat(R.styleable.Webconfig_CountDownProgress_startAngle, 0);

            // Defaults to 1 dp when the attribute is absent.
            mStrokeWidth = arr.getDimensionPixelSize(R.styleable.Webconfig_CountDownProgress_strokeWidth,
                    dp2px(1));

            mNumerator = arr.getString(R.styleable.Webconfig_CountDownProgress_numerator);
            mDenominator = arr.getString(R.styleable.Webconfig_CountDownProgress_denominator);
            // Null strings become empty, so the parse below throws and takes the fallback, and
            // drawNormalText never measures null.
            if (null == mNumerator) {
                mNumerator = "";
            }
            if (null == mDenominator) {
                mDenominator = "";
            }

            // Both strings must parse as integers or percent falls back to the percent attribute,
            // or 0 when it is not set. A zero or negative denominator gives 100 and a zero or
            // negative numerator gives 0. Numerator 3 over denominator 4 gives 75.
            try {
                int de = Integer.parseInt(mDenominator);
                int nu = Integer.parseInt(mNumerator);
                if (de <= 0) {
                    mPercent = 100;
                } else if (nu <= 0) {
                    mPercent = 0;
                } else {
                    mPercent = (100.0f * nu) / de;
                    if (mPercent < 0) {
                        mPercent = 0;
                    }
                }
            } catch (Exception ex) {
                mPercent = arr.getFloat(R.styleable.Webconfig_CountDownProgress_percent, 0);
                ex.printStackTrace();
            }

            mTitleTextSize1 = arr.getDimensionPixelSize(R.styleable.Webconfig_CountDownProgress_titleTextSize1,
                    sp2px(16));
            mTextRect = new Rect();
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            arr.recycle();
        }

        init();
    }

    /**
     * Rounds to the nearest pixel: 1 dp at density 2.75 gives 3.25, truncated to 3.
     */
    private int dp2px(float dp) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Same rounding as dp2px but with scaledDensity, so text size follows the user's font scale.
     */
    private int sp2px(float sp) {
        float scale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Centres mDenominator horizontally by subtracting half its measured width from the oval's
     * centre x.
     */
    private void drawNormalText(Canvas canvas) {
        mPaint.setTextSize(mTitleTextSize1);
        mPaint.setColor(mNormalTextColor);
        mPaint.setFakeBoldText(true);

        mPaint.getTextBounds(mDenominator,
                0,
                mDenominator.length(),
                mTextRect);

        float t2 = mPaint.measureText(mDenominator);

        // The baseline sits half the ascent below the centre, which places the glyphs roughly
        // vertically centred.
        float y2 = mOval.centerY() - mOval.height() * 0 + Math.abs(mPaint.getFontMetrics().ascent) / 2;
        canvas.drawText(mDenominator, mOval.centerX() - t2 / 2, y2, mPaint);
    }

    /**
     * Linear interpolation per ARGB channel from the first colour to the second; a fraction above
     * 1 is clamped to 1. For example, fraction 0.5 between red 0 and red 200 gives red 100.
     */
    private int getGradient(float startPlace, int mStartColor, int mEndColor) {
        if (startPlace > 1) {
            startPlace = 1;
        }

        int Alpha = Color.alpha(mStartColor);
        int Red = Color.red(mStartColor);
        int Blue = Color.blue(mStartColor);
        int Green = Color.green(mStartColor);

        int AlphaDiff = Color.alpha(mEndColor) - Alpha;
        int RedDiff = Color.red(mEndColor) - Red;
        int BlueDiff = Color.blue(mEndColor) - Blue;
        int GreenDiff = Color.green(mEndColor) - Green;

        Alpha = (int) (Alpha + AlphaDiff * startPlace);
        Red = (int) (Red + RedDiff * startPlace);
        Blue = (int) (Blue + BlueDiff * startPlace);
        Green = (int) (Green + GreenDiff * startPlace);

        // Color.argb takes red, green, blue in that order, unlike the alpha, red, blue, green
        // order read above.
        return Color.argb(Alpha, Red, Green, Blue);
    }

    private void init() {
        mPaint = new Paint();
    }

    private boolean isNormal() {
        return mPercent == 100;
    }

    /**
     * Round caps give the arc rounded ends; stroke width is restored here because onDraw changes
     * it for the dot.
     */
    private void prepareArcPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);

        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Clears the shader and switches to fill style because the same Paint was just used to stroke
     * the arc.
     */
    private void prepareTextPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);

        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setShader(null);
    }

    public void animateIndeterminate() {
        animateIndeterminate(800, new AccelerateDecelerateInterpolator());
    }

    /**
     * from is getStartAngle() minus 270 because ObjectAnimator calls setStartAngle each frame,
     * which adds 270 back. With the default start of 270, from is 0 and the start angle runs 270
     * to 630, one full turn per duration, repeated without end. Any previous animator is cancelled
     * first, so only one runs.
     */
    public void animateIndeterminate(int mDuration, TimeInterpolator interpolator) {
        stopAnimateIndeterminate();
        float from = getStartAngle() - 270;
        animator = ObjectAnimator.ofFloat(this, "startAngle", from, from + 360);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.setDuration(mDuration);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /**
     * Dropping the reference keeps onAttachedToWindow from restarting a stopped animation.
     */
    public void stopAnimateIndeterminate() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an animation that onDetachedFromWindow cancelled but kept, so the spin resumes
        // when the view is reattached.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public int getFgColorEnd() {
        return mFgColorEnd;
    }

    public int getFgColorStart() {
        return mFgColorStart;
    }

    public float getPercent() {
        return mPercent;
    }

    public float getStartAngle() {
        return mStartAngle;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        prepareArcPaint();
        // The shader is cleared so the track, dot and arc draw in plain colours.
        mPaint.setShader(null);

        // 背景
        mPaint.setColor(mBgColor);
        // A full 360-degree sweep draws the track under the progress arc.
        canvas.drawArc(mOval, 0, 360, false, mPaint);

        // 箭头定位
        mPaint.setColor(mFgNormalColorStart);
        // The dot at the arc end is stroked 2 dp wide around a 1 dp radius, so it reads as a solid
        // dot.
        mPaint.setStrokeWidth(dp2px(2));
        canvas.drawCircle(mCurX, mCurY, dp2px(1), mPaint);

        mPaint.setStrokeWidth(mStrokeWidth);

        // 蓝色部分
        mPaint.setStrokeWidth(mStrokeWidth);
        // The paint colour is still mFgNormalColorStart from the dot, so the arc uses it. For
        // example, 75 percent gives a 270-degree sweep.
        float sweepAngle = mPercent * 360 / 100f;
        canvas.drawArc(mOval, mStartAngle, sweepAngle, false, mPaint);

        // 文字
        prepareTextPaint();
        drawNormalText(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Oval first, then resetShader, which reads it.
        updateOval();
        resetShader();
    }

    /**
     * invalidate redraws; requestLayout re-measures, since setters may change geometry.
     */
    public void refreshTheLayout() {
        invalidate();
        requestLayout();
    }

    public void setFgColorEnd(int color) {
        mFgColorEnd = color;
        updateOval();
        resetShader();
        refreshTheLayout();
    }

    public void setFgColorStart(int color) {
        mFgColorStart = color;
        updateOval();
        resetShader();
        refreshTheLayout();
    }

    public void setProgress(float progress) {
        mPercent = progress;
        updateOval();
        resetShader();
        refreshTheLayout();
    }

    /**
     * dnum is used as the percent directly, not divided; text replaces the centred string.
     */
    public void setProgress(int dnum, String text) {
        mPercent = dnum;
        mDenominator = text;
        updateOval();
        resetShader();
        refreshTheLayout();
    }

    /**
     * Same 270-degree offset as the constructor, so 0 means twelve o'clock; the indeterminate
     * animator drives this setter.
     */
    public void setStartAngle(float startAngle) {
        this.mStartAngle = 270 + startAngle;
        updateOval();
        resetShader();
        refreshTheLayout();
    }

    /**
     * The oval is inset by the stroke width, so changing it moves the ring and its end point.
     */
    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        mPaint.setStrokeWidth(mStrokeWidth);
        updateOval();
        resetShader();
        refreshTheLayout();
    }

    /**
     * Takes dp and converts with dp2px before applying.
     */
    public void setStrokeWidthDp(float width) {
        mStrokeWidth = dp2px(width);
        mPaint.setStrokeWidth(mStrokeWidth);
        updateOval();
        resetShader();
        refreshTheLayout();
    }

    /**
     * Finds the arc's end point on a circle whose radius is half the oval width. Measuring from
     * mStartAngle matches the drawn arc; with the default start, 0 percent is at the top and
     * 25 percent lands right of centre.
     */
    private void resetShader() {
        float width = (mOval.right - mOval.left) / 2;

        double mArcRadianF = (mStartAngle + mPercent * 360f / 100f) * Math.PI / 180;
        float curX = ((float) (width * Math.cos(mArcRadianF)) + mOval.centerX());
        float curY = ((float) (width * Math.sin(mArcRadianF)) + mOval.centerY());
        this.mCurX = curX;
        this.mCurY = curY;

        // Up to half, one gradient runs from top centre to the end point, going from the normal
        // end colour to the normal start colour.
        if (mPercent <= mHalfPercent) {
            mShader1 = new LinearGradient(mOval.centerX(), mOval.top,
                    curX, curY,
                    mFgNormalColorEnd, mFgNormalColorStart, Shader.TileMode.CLAMP);
        } else {
            // Above half, the colour at the bottom of the ring is interpolated at 50 over percent;
            // percent 80 gives 0.625 of the way from mFgColorEnd to mFgColorStart. mShader1 then
            // covers end point to bottom, and mShader2 bottom to top.
            float localPercent = mHalfPercent / mPercent;

            int color = getGradient(localPercent, mFgColorEnd, mFgColorStart);

            mShader1 = new LinearGradient(curX, curY,
                    mOval.centerX(), mOval.bottom,
                    mFgColorStart, color, Shader.TileMode.CLAMP);

            mShader2 = new LinearGradient(mOval.centerX(), mOval.bottom,
                    mOval.centerX(), mOval.top,
                    color, mFgColorEnd, Shader.TileMode.CLAMP);
        }
    }

    /**
     * Insets the bounds by padding plus a full stroke width on each side: width 100, no padding
     * and stroke 4 give left 4 and right 96, so the stroke, centred on the path, stays inside the
     * view.
     */
    private void updateOval() {
        float left = getPaddingLeft() + mStrokeWidth;
        float top = getPaddingTop() + mStrokeWidth;
        float right = getWidth() - getPaddingRight() - mStrokeWidth;
        float bottom = getHeight() - getPaddingBottom() - mStrokeWidth;

        mOval = new RectF(left, top, right, bottom);
    }
}
