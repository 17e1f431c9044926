/*
 * Draws a circular progress ring: a full background circle, a foreground arc covering mPercent of
 * 360 degrees from mStartAngle, a small dot at the progress end point and the denominator string
 * centred inside. The constructor reads colours, stroke width, start angle, text size and the
 * starting percent from the os_cw_CountDownProgress styleable. mOval, mCurX and mCurY are shared
 * state that onDraw only reads; onSizeChanged and each public setter rebuild them by calling
 * updateOval and then resetShader. animateIndeterminate spins the ring by animating the startAngle
 * property, and the attach and detach callbacks start and cancel that animator.
 */
package hik.common.os.commonwidget.dialog.progress;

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

import hik.common.os.commonwidget.R;

public class CommonDownloadProgress extends View {

    private Context mContext;

    private int mBgColor;
    private int mFgColorStart;
    private int mFgColorEnd;
    private int mFgNormalColorStart;
    private int mFgNormalColorEnd;

    private float mPercent;
    private float mStartAngle;
    private float mStrokeWidth;

    private Rect mTextRect;
    private Paint mPaint;
    private RectF mOval;
    private int mNormalTextColor;
    private LinearGradient mShader1;
    private LinearGradient mShader2;
    /**
     * Percent threshold in resetShader that decides between one gradient and two.
     */
    private final float mHalfPercent = 50 / 1.0F;
    /**
     * End point of the progress arc, written by resetShader and read by onDraw to place the dot.
     */
    private float mCurX = 0;
    private float mCurY = 0;
    /**
     * Kept after detaching so onAttachedToWindow can restart it; set to null only by
     * stopAnimateIndeterminate.
     */
    private ObjectAnimator animator;

    private String mNumerator;
    private String mDenominator;
    private float mTitleTextSize1;

    public CommonDownloadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.os_cw_CountDownProgress, 0, 0);
        try {
            mBgColor = array.getColor(R.styleable.os_cw_CountDownProgress_cw_bgColor, 0xffe1e1e1);
            mFgColorStart = array.getColor(R.styleable.os_cw_CountDownProgress_cw_fgColorStart, 0xff455eef);
            mFgColorEnd = array.getColor(R.styleable.os_cw_CountDownProgress_cw_fgColorEnd, 0xff3d97eb);
            mFgNormalColorStart = array.getColor(R.styleable.os_cw_CountDownProgress_cw_fgNormalColorStart, 0xff455eef);
            mFgNormalColorEnd = array.getColor(R.styleable.os_cw_CountDownProgress_cw_fgNormalColorEnd, 0xff3d97eb);
            mNormalTextColor = array.getColor(R.styleable.os_cw_CountDownProgress_cw_normalTextColor, 0xb3000000);

            mPercent = array.getFloat(R.styleable.os_cw_CountDownProgress_cw_percent, 100);
            // Canvas angles run clockwise from 3 o'clock, so the added 270 makes an attribute
            // value of 0 start the arc at 12 o'clock; setStartAngle adds the same offset.
            mStartAngle = array.getFloat(R.styleable.os_cw_CountDownProgress_cw_startAngle, 0) + 270;
            // Defaults to 4dp, converted to whole pixels.
            mStrokeWidth = array.getDimensionPixelSize(R.styleable.os_cw_CountDownProgress_cw_strokeWidth,
                    dp2px(4));

            mNumerator = array.getString(R.styleable.os_cw_CountDownProgress_cw_numerator);
            mDenominator = array.getString(R.styleable.os_cw_CountDownProgress_cw_denominator);

            // Null becomes "" so later length() and parse calls never see null; "" makes
            // Integer.parseInt throw, which leads to the catch below.
            mNumerator = mNumerator == null ? "" : mNumerator;
            mDenominator = mDenominator == null ? "" : mDenominator;

            // Numerator and denominator attributes decide the percent when both parse; otherwise
            // cw_percent is used, or 0 when it is not set. For example, "3" over "4" gives 75.
            try {
                int parseInt = Integer.parseInt(mDenominator);
                int numeratorValue = Integer.parseInt(mNumerator);
                // A non-positive denominator shows a full ring (100), a non-positive numerator an
                // empty one (0).
                if (parseInt <= 0) {
                    mPercent = 100;
                } else if (numeratorValue <= 0) {
                    mPercent = 0;
                } else {
                    // No upper clamp is applied: "5" over "4" gives 125, which onDraw turns into a
                    // 450-degree sweep.
                    mPercent = numeratorValue * 100f / parseInt;
                    if (mPercent < 0) {
                        mPercent = 0;
                    }
                }
            } catch (Exception e) {
                mPercent = array.getFloat(R.styleable.os_cw_CountDownProgress_cw_percent, 0);
                e.printStackTrace();
            }

            mTitleTextSize1 = array.getDimensionPixelSize(R.styleable.os_cw_CountDownProgress_cw_titleTextSize1, sp2px(16));

            mTextRect = new Rect();
        } finally {
            // Recycled in finally so the TypedArray is returned even when reading an attribute
            // throws.
            array.recycle();
        }

        // mPaint must exist before any setter runs, because setStrokeWidth writes to it directly.
        init();
    }

    private int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 2dp at density 1.75 is 3.5, and adding 0.5 truncates to 4.
        return (int) (dp * scale + 0.5f);
    }

    private void drawNormalText(Canvas canvas) {

        mPaint.setTextSize(mTitleTextSize1);
        mPaint.setColor(mNormalTextColor);
        mPaint.setFakeBoldText(true);

        mPaint.getTextBounds(mDenominator, 0, mDenominator.length(), mTextRect);
        // The text width is used to centre the label horizontally on the oval.
        float measureTextLength = mPaint.measureText(mDenominator);

        // The baseline sits half the font ascent below the centre, so the glyphs straddle it; an
        // ascent of -30 puts the baseline 15px below centerY.
        float yLocationText = mOval.centerY() - mOval.height() * 0 + Math.abs(mPaint.getFontMetrics().ascent) / 2f;
        canvas.drawText(mDenominator,
                mOval.centerX() - measureTextLength / 2f,
                yLocationText, mPaint);
    }

    private int getGradient(float fraction, int start, int end) {
        // Clamped only from above; resetShader passes 50 divided by a percent above 50, which
        // keeps the fraction between 0 and 1.
        if (fraction > 1)
            fraction = 1;


        int a = Color.alpha(start);
        int r = Color.red(start);
        int g = Color.green(start);
        int b = Color.blue(start);

        int aEnd = Color.alpha(end);
        int rEnd = Color.red(end);
        int gEnd = Color.green(end);
        int bEnd = Color.blue(end);

        // Mixes each ARGB channel linearly: at fraction 0.5, red 0x45 (69) towards 0x3d (61) gives
        // 69 + (-8 * 0.5) = 65.
        return Color.argb((int) (a + (aEnd - a) * fraction),
                (int) (r + (rEnd - r) * fraction),
                (int) (g + (gEnd - g) * fraction),
                (int) (b + (bEnd - b) * fraction));
    }

    private void init() {
        mPaint = new Paint();
    }

    private boolean isNormal() {
        return mPercent == 100;
    }

    public void animateIndeterminate() {
        // Defaults to one 800 ms turn with accelerate-decelerate easing.
        animateIndeterminate(800, new AccelerateDecelerateInterpolator());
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
        // The paint is shared with the text pass, so the shader is cleared and the arcs draw in
        // flat colours.
        mPaint.setShader(null);

        mPaint.setColor(mBgColor);
        canvas.drawArc(mOval, 0, 360, false, mPaint);

        // A stroked circle of radius 1dp with a 2dp stroke draws a dot about 4dp across at the
        // arc's end point.
        mPaint.setColor(mFgNormalColorStart);
        mPaint.setStrokeWidth(dp2px(2));
        canvas.drawCircle(mCurX, mCurY, dp2px(1), mPaint);

        // Restores the ring stroke width after the dot; the progress arc keeps the
        // mFgNormalColorStart colour set above.
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStrokeWidth(mStrokeWidth);

        // Converts percent to degrees: 75 gives a 270-degree sweep.
        float sweepAngle = mPercent * 360 / 100;

        canvas.drawArc(mOval, mStartAngle, sweepAngle, false, mPaint);

        prepareTextPaint();
        drawNormalText(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // updateOval must come first because resetShader reads mOval.
        updateOval();
        resetShader();
    }

    public void refreshTheLayout() {
        // invalidate schedules a redraw and requestLayout a new measure pass.
        invalidate();
        requestLayout();
    }

    private void prepareArcPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        // Round caps give the progress arc rounded ends.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Switches the shared paint to filled, unshaded text drawing after the stroked arcs.
     */
    private void prepareTextPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setShader(null);
    }

    private void resetShader() {

        // The radius is taken from the oval's width only.
        float radius = (mOval.right - mOval.left) / 2;

        // Angle is measured clockwise from the top (-90 degrees) and does not include mStartAngle:
        // 25 percent gives 0 rad, the 3 o'clock point, which is where the arc ends when the start
        // offset is 0.
        double endRad = (mPercent * 360 / 100 - 90) * Math.PI / 180;

        float curX = (float) (mOval.centerX() + radius * Math.cos(endRad));
        float curY = (float) (mOval.centerY() + radius * Math.sin(endRad));
        mCurX = curX;
        mCurY = curY;

        // At or below 50 percent, a single gradient runs from the top centre to the end point.
        if (mPercent <= mHalfPercent) {
            int startColor = mFgNormalColorEnd;
            int endColor = mFgNormalColorStart;

            mShader1 = new LinearGradient(mOval.centerX(), mOval.top, curX, curY,
                    startColor, endColor, Shader.TileMode.CLAMP);
        } else {
            int startColor = mFgColorEnd;
            int endColor = mFgColorStart;

            // Above 50 percent the fraction is 50 / percent, e.g. 80 gives 0.625. The colour at
            // that point between mFgColorEnd and mFgColorStart joins two gradients: end point to
            // bottom centre, then bottom centre to top centre.
            float percent = mHalfPercent / mPercent;
            int gradient = getGradient(percent, startColor, endColor);
            int startColor1 = endColor;
            int endColor1 = gradient;


            int startColor2 = gradient;
            int endColor2 = mFgColorEnd;

            mShader1 = new LinearGradient(curX, curY, mOval.centerX(), mOval.bottom,
                    startColor1, endColor1, Shader.TileMode.CLAMP);

            mShader2 = new LinearGradient(mOval.centerX(), mOval.bottom, mOval.centerX(), mOval.top,
                    startColor2, endColor2, Shader.TileMode.CLAMP);
        }
    }

    public void setFgColorEnd(int fgColorEnd) {
        mFgColorEnd = fgColorEnd;
        updateOval();
        resetShader();
        refreshTheLayout();
    }

    public void setFgColorStart(int fgColorStart) {
        mFgColorStart = fgColorStart;
        updateOval();
        resetShader();
        refreshTheLayout();
    }

    public void setProgress(float percent) {
        mPercent = percent;
        updateOval();
        resetShader();
        refreshTheLayout();
    }

    public void setProgress(int numerator, String denominator) {
        // The numerator becomes the percent as is and is not divided by anything; the denominator
        // string only replaces the centred label.
        mPercent = numerator;
        mDenominator = denominator;
        updateOval();
        resetShader();
        refreshTheLayout();
    }

    private int sp2px(float sp) {
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    private void updateOval() {

        // The oval is inset by padding plus the full stroke width: width 100, no padding and a
        // stroke of 4 give left 4 and right 96.
        float paddingLeft = getPaddingLeft() + mStrokeWidth;
        float paddingTop = getPaddingTop() + mStrokeWidth;
        // Simplifies to width minus right padding minus stroke width; the bottom edge follows the
        // same pattern.
        float paddingRight = getWidth() - (getPaddingLeft() + getPaddingRight()) + getPaddingLeft() - mStrokeWidth;
        float paddingBottom = getHeight() - (getPaddingTop() + getPaddingBottom()) + getPaddingTop() - mStrokeWidth;
        mOval = new RectF(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void setStartAngle(float startAngle) {
        // Also the setter that the ObjectAnimator in animateIndeterminate calls on each frame, so
        // every frame rebuilds the oval and gradients and requests layout.
        mStartAngle = 270 + startAngle;
        updateOval();
        resetShader();
        refreshTheLayout();
    }

    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        mPaint.setStrokeWidth(mStrokeWidth);
        updateOval();
        resetShader();
        refreshTheLayout();
    }

    public void setStrokeWidthDp(float dpSize) {
        mStrokeWidth = dp2px(dpSize);
        mPaint.setStrokeWidth(mStrokeWidth);
        updateOval();
        resetShader();
        refreshTheLayout();
    }

    public void stopAnimateIndeterminate() {
        if (animator != null) {
            animator.cancel();
            // Cleared so onAttachedToWindow does not restart it.
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an animator that detaching cancelled, as long as stopAnimateIndeterminate has
        // not cleared it.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelled but not cleared, so the spin resumes when the view is attached again.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void animateIndeterminate(int duration, TimeInterpolator interpolator) {
        stopAnimateIndeterminate();
        // Subtracts the 270 that setStartAngle adds back, so the spin runs from the current offset
        // through one full turn.
        float from = getStartAngle() - 270;
        // ObjectAnimator finds setStartAngle and getStartAngle through the name "startAngle", so
        // renaming them stops the animation.
        animator = ObjectAnimator.ofFloat(this, "startAngle", from, from + 360);
        if (interpolator != null)
            animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }
}
