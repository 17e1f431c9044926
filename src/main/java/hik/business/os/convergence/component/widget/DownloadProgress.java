/*
 * Draws a circular progress ring: a full background circle, a small indicator dot, a foreground
 * arc whose sweep follows the percent, and the denominator string centred inside. Its settings
 * come from the CountDownProgress styleable attributes in the constructor, where a
 * numerator/denominator pair can set the percent. The arc rectangle and the indicator position are
 * derived state. updateArcRect must run before updateGradient, because updateGradient reads
 * arcRect. Both run again from onSizeChanged and from every setter, after which refreshView
 * schedules a redraw. onDraw expects arcRect to be set already.
 */
package hik.business.os.convergence.component.widget;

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

import hik.business.os.convergence.R;

public class DownloadProgress extends View {

    public final Context context;
    public float strokeWidth;
    /**
     * Progress in percent, where 100 is a full circle. onDraw turns it into a sweep of percent *
     * 360 / 100 degrees, and updateGradient uses it to place the indicator.
     */
    public float percent;

    // 弧线起始角度
    public float startAngle;

    /**
     * Only updateGradient reads this settable start/end pair. The fgNormal pair is fixed after
     * construction, and fgNormalColorStart is the colour onDraw uses for both the indicator and
     * the foreground arc.
     */
    public int fgColorStart;
    public int fgColorEnd;
    public final int fgNormalColorStart;
    public final int fgNormalColorEnd;
    public final int bgColor;

    public final float titleTextSize;
    public final Paint paint;

    // 圆弧所在的矩形
    public RectF arcRect;


    public final int normalTextColor;

    // 分子、分母
    public String numerator, denominator;

    /**
     * Scratch rectangle reused by getTextBounds in onDraw, so no Rect is allocated per frame.
     */
    public final Rect textBounds;


    /**
     * Indicator centre in view pixels. updateGradient writes it and onDraw reads it; both values
     * stay 0 until the first updateGradient call.
     */
    public float indicatorX = 0f, indicatorY = 0f;

    public DownloadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read from the CountDownProgress styleable with no default style. The
        // TypedArray must be recycled, and the finally block does this even when a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CountDownProgress, 0, 0);
        try {

            bgColor = a.getColor(R.styleable.CountDownProgress_bgColor, 0xffe1e1e1);
            fgColorStart = a.getColor(R.styleable.CountDownProgress_fgColorStart, 0xff455eef);
            fgColorEnd = a.getColor(R.styleable.CountDownProgress_fgColorEnd, 0xff3d97eb);

            fgNormalColorStart = a.getColor(R.styleable.CountDownProgress_fgNormalColorStart, 0xff455eef);
            fgNormalColorEnd = a.getColor(R.styleable.CountDownProgress_fgNormalColorEnd, 0xff3d97eb);


            normalTextColor = a.getColor(R.styleable.CountDownProgress_normalTextColor, 0xB3000000);

            // This value is provisional. The numerator/denominator block below overwrites percent
            // in every branch, either from the pair or by rereading this attribute with a default
            // of 0.
            percent = a.getFloat(R.styleable.CountDownProgress_percent, 100);
            // 270 is added because drawArc measures angles clockwise from 3 o'clock, so an
            // attribute of 0 starts the arc at 12 o'clock. setStartAngle applies the same offset
            // and getStartAngle returns the offset value, so passing 90 reads back as 360.
            startAngle = a.getFloat(R.styleable.CountDownProgress_startAngle, 0) + 270;

            // The default stroke is 1dp, rounded to whole pixels by dpToPx.
            strokeWidth = a.getDimensionPixelSize(R.styleable.CountDownProgress_strokeWidth,
                    dpToPx(1));


            numerator = a.getString(R.styleable.CountDownProgress_numerator);
            denominator = a.getString(R.styleable.CountDownProgress_denominator);

            // Missing strings become empty. The integer parse below then throws and falls back to
            // the attribute, and onDraw can measure the denominator without a null check.
            if (numerator == null) {
                numerator = "";
            }
            if (denominator == null) {
                denominator = "";
            }

            // When both strings parse as integers, they override the percent attribute; for
            // example 3/4 gives 75. A denominator of zero or below gives 100, and a numerator of
            // zero or below gives 0. If either is missing or not an integer, the percent attribute
            // is used, or 0 when it is not set.
            try {
                int d = Integer.parseInt(denominator);
                int n = Integer.parseInt(numerator);
                if (d <= 0) {
                    percent = 100;
                } else if (n <= 0) {
                    percent = 0;
                } else {
                    // Float division keeps fractions, so 1/3 gives about 33.33. A numerator larger
                    // than the denominator gives a value above 100, which passes through
                    // unchanged.
                    percent = n * 100f / d;
                    if (percent < 0) {
                        percent = 0;
                    }
                }
            } catch (Exception e) {
                percent = a.getFloat(R.styleable.CountDownProgress_percent, 0);
                e.printStackTrace();
            }


            // The default title size is 16sp, converted with scaledDensity and rounded, so it
            // follows the user's font scale.
            titleTextSize = a.getDimensionPixelSize(R.styleable.CountDownProgress_titleTextSize1,
                    (int) (this.context.getResources().getDisplayMetrics().scaledDensity * 16 + 0.5f));
            textBounds = new Rect();
        } finally {
            a.recycle();
        }

        // One Paint serves every drawing step in onDraw, which resets style, width, cap, shader
        // and colour before each step that needs them.
        paint = new Paint();


    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
     * density 2.625 and 1dp gives 2.625 + 0.5 = 3.125, truncated to 3.
     */
    public final int dpToPx(float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * invalidate redraws with the current state, and requestLayout also asks for a new measure and
     * layout pass.
     */
    public final void refreshView() {
        invalidate();
        requestLayout();
    }

    // 渐变色
    public final void updateGradient() {


        // 根据进度计算指示点坐标
        float R = (arcRect.right - arcRect.left) / 2f;
        // Angle in radians counted from 12 o'clock, where R is half the arc rectangle's width. For
        // example, percent 25 gives (90 - 90) = 0 rad, so the indicator lands at (centerX + R,
        // centerY), the 3 o'clock point. startAngle plays no part here.
        double alpha = (percent * 360 / 100 - 90f) * Math.PI / 180;
        indicatorX = (float) (arcRect.centerX() + R * Math.cos(alpha));
        indicatorY = (float) (arcRect.centerY() + R * Math.sin(alpha));

        LinearGradient gradient_ToLeft = null;
        LinearGradient gradient_ToRight = null;

        if (percent <= 50f) {
            gradient_ToLeft = new LinearGradient(
                    arcRect.centerX(),
                    arcRect.top,
                    indicatorX,
                    indicatorY,
                    fgNormalColorEnd,
                    fgNormalColorStart,
                    Shader.TileMode.CLAMP);

            return;
        }

        int cs, ce;


        // 最终颜色
        float k = 50f / percent;
        if (k > 1) {
            k = 1f;
        }
        cs = fgColorEnd;
        ce = fgColorStart;

        int r1 = Color.alpha(cs);
        int g1 = Color.red(cs);
        int b1 = Color.blue(cs);
        int a1 = Color.green(cs);
        int r2 = Color.alpha(ce);
        int g2 = Color.red(ce);
        int b2 = Color.blue(ce);
        int a2 = Color.green(ce);
        int r = (int) (r1 + (r2 - r1) * k);
        int g = (int) (g1 + (g2 - g1) * k);
        int b = (int) (b1 + (b2 - b1) * k);
        int a = (int) (a1 + (a2 - a1) * k);
        int color = Color.argb(r, g, a, b);


        gradient_ToRight = new LinearGradient(
                indicatorX,
                indicatorY,
                arcRect.centerX(),
                arcRect.bottom,
                fgColorStart,
                color,
                Shader.TileMode.CLAMP);

        {
            gradient_ToLeft = new LinearGradient(
                    arcRect.centerX(),
                    arcRect.bottom,
                    arcRect.centerX(),
                    arcRect.top,
                    color,
                    fgColorEnd,
                    Shader.TileMode.CLAMP);

        }
    }

    /**
     * Insets the drawing area by the padding and by strokeWidth on each side, so the stroke
     * centred on the arc path stays inside the view. For example, width 100, padding 10 per side
     * and stroke 4 give left 14 and right 86. onSizeChanged reruns this whenever the size changes.
     */
    public final void updateArcRect() {

        int w = getPaddingLeft() + getPaddingRight();
        int h = getPaddingBottom() + getPaddingTop();

        arcRect = new RectF(getPaddingLeft() + strokeWidth,
                getPaddingTop() + strokeWidth,
                getWidth() - w + getPaddingLeft() - strokeWidth,
                getHeight() - h + getPaddingTop() - strokeWidth);

    }


    /**
     * p is stored without clamping, and onDraw sweeps p * 3.6 degrees, so 50 draws a half circle.
     */
    public void setProgress(float p) {
        percent = p;
        updateArcRect();
        updateGradient();
        refreshView();
    }


    public void setStartAngle(float startAngle) {

        this.startAngle = startAngle + 270;

        updateArcRect();
        updateGradient();
        refreshView();

    }

    /**
     * Takes pixels and also updates the paint width.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        updateArcRect();
        updateGradient();
        refreshView();
    }


    /**
     * Takes dp but stores pixels, so getStrokeWidth returns pixels whichever setter was used.
     */
    public void setStrokeWidthDp(float strokeWidth) {
        this.strokeWidth = dpToPx(strokeWidth);
        paint.setStrokeWidth(this.strokeWidth);
        updateArcRect();
        updateGradient();
        refreshView();
    }

    public void setFgColorStart(int fgColorStart) {
        this.fgColorStart = fgColorStart;
        updateArcRect();
        updateGradient();
        refreshView();
    }

    public void setFgColorEnd(int fgColorEnd) {
        this.fgColorEnd = fgColorEnd;
        updateArcRect();
        updateGradient();
        refreshView();
    }

    public int getFgColorEnd() {
        return fgColorEnd;
    }

    public int getFgColorStart() {
        return fgColorStart;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getPercent() {
        return percent;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画背景
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setShader(null);
        paint.setColor(bgColor);
        // The background is a full 360-degree ring whatever startAngle is.
        canvas.drawArc(arcRect, 0, 360, false, paint);

        // 指示器
        paint.setColor(fgNormalColorStart);
        // The dot is a circle of 1dp radius, stroked 2dp wide because the paint is still in stroke
        // style, drawn at the indicator position.
        paint.setStrokeWidth(dpToPx(2));
        canvas.drawCircle(
                indicatorX,
                indicatorY,
                dpToPx(1f),
                paint
        );


        // 画前景
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeWidth(strokeWidth);
        // Percent 75 sweeps 270 degrees clockwise from startAngle. The round cap set earlier also
        // rounds both ends of the arc.
        float sweep = percent * 360 / 100;
        canvas.drawArc(arcRect, startAngle, sweep, false, paint);

        paint.setAntiAlias(true);
        paint.setDither(true);
        // Switches to fill with no shader for the text, because stroke style would only outline
        // the glyphs.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setShader(null);

        float x, y, topOffset, bottomOffset;


        // 画分母文字
        paint.setTextSize(titleTextSize);
        paint.setColor(normalTextColor);
        paint.setFakeBoldText(true);
        paint.getTextBounds(denominator, 0, denominator.length(), textBounds);
        float textWidth = paint.measureText(denominator);

        topOffset = 0f;
        // Adding half the ascent to centerY lowers the baseline so the glyphs sit roughly centred
        // vertically. With topOffset at 0, the arcRect height term adds nothing.
        bottomOffset = Math.abs(paint.getFontMetrics().ascent);

        // Centred horizontally using the measured advance width. Only the denominator string is
        // drawn, never the numerator.
        x = arcRect.centerX() - textWidth / 2;
        y = arcRect.centerY() - arcRect.height() * topOffset + bottomOffset / 2;
        canvas.drawText(denominator, x, y, paint);


    }

    /**
     * Runs whenever the view's size changes, including the first layout, so arcRect exists before
     * the first draw.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateArcRect();
        updateGradient();
    }
}
