/*
 * Draws a circular progress ring: a full background circle, a gradient arc for the current
 * percent, a small dot at the arc's end and a centred text. The constructor reads colours, sizes
 * and the start angle from styled attributes, and derives percent from the numerator and
 * denominator strings when both parse. The gradients and the end point are computed from arcRect,
 * so updateArcRect must run before updateGradients. onSizeChanged and every setter run those two
 * in that order. The setters then trigger a redraw. onDraw only reads the cached bounds, end point
 * and gradients.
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

/**
 * <Pre>
 * 圆形倒计时进度条
 * <Pre>
 */
public class CountDownProgress extends View {
    /**
     * Start and end colours of the two-part gradient used when percent is above 50.
     */
    public int fgColorStart;

    public int fgColorEnd;

    public final int bgColor;

    /**
     * Colour pair for the single gradient drawn at 50 percent or less; fgNormalColorStart also
     * colours the end dot.
     */
    public final int fgNormalColorStart;

    public final int fgNormalColorEnd;

    public final int normalTextColor;

    /**
     * Only read in the constructor to compute percent; it is never drawn.
     */
    public String numerator;

    /**
     * Text drawn in the centre of the ring; the constructor also parses it as the total count, and
     * setProgressAndText replaces it.
     */
    public String denominator;

    public final float textSize;

    /**
     * Progress in percent; above 50 both updateGradients and onDraw switch to the two-part path.
     * Setters store it without clamping.
     */
    public float percent;

    /**
     * Held with 270 added, so an attribute or setter value of 0 gives 270, which onDraw's arc math
     * turns into a start at the top of the ring.
     */
    public float startAngle;

    public float strokeWidth;

    /**
     * End point of the progress arc, recomputed by updateGradients; both stay 0 until then.
     */
    public float thumbX = 0;
    public float thumbY = 0;

    public LinearGradient sweepGradientStart;

    /**
     * Rebuilt only when percent is above 50, which is also the only case in which onDraw uses it.
     */
    public LinearGradient sweepGradientEnd;

    public final Paint paint;

    /**
     * Null until the first size change or setter call; updateGradients reads it without a check.
     */
    public RectF arcRect;

    public final Context context;

    public final Rect textBounds;

    public CountDownProgress(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CountDownProgress, 0, 0);

        try {
            bgColor = a.getColor(R.styleable.CountDownProgress_bgColor, 0xffe1e1e1);
            fgColorStart = a.getColor(R.styleable.CountDownProgress_fgColorStart, getResources().getColor(R.color.os_theme_p));
            fgColorEnd = a.getColor(R.styleable.CountDownProgress_fgColorEnd, getResources().getColor(R.color.os_theme_p));
            fgNormalColorStart = a.getColor(R.styleable.CountDownProgress_fgNormalColorStart, getResources().getColor(R.color.os_theme));
            fgNormalColorEnd = a.getColor(R.styleable.CountDownProgress_fgNormalColorEnd, getResources().getColor(R.color.os_theme));
            normalTextColor = a.getColor(R.styleable.CountDownProgress_normalTextColor, getResources().getColor(R.color.os_theme));
            percent = a.getFloat(R.styleable.CountDownProgress_percent, 100);
            startAngle = a.getFloat(R.styleable.CountDownProgress_startAngle, 0) + 270;
            strokeWidth = a.getDimensionPixelSize(R.styleable.CountDownProgress_strokeWidth, dpToPx(1f));
            numerator = a.getString(R.styleable.CountDownProgress_numerator);
            denominator = a.getString(R.styleable.CountDownProgress_denominator);
            if (numerator == null) {
                numerator = "";
            }
            if (denominator == null) {
                denominator = "";
            }

            // When both strings parse, percent comes from them and replaces the percent attribute;
            // otherwise the percent attribute is used, or 0 when it is not set. A count of 0 or
            // less gives 100 and a success of 0 or less gives 0. Example: "3" of "4" gives 75.
            try {
                int count = Integer.parseInt(denominator);
                int success = Integer.parseInt(numerator);
                if (count <= 0) {
                    percent = 100;
                } else if (success <= 0) {
                    percent = 0;
                } else {
                    percent = success * 100f / count;
                    if (percent < 0) {
                        percent = 0;
                    }
                }
            } catch (Exception e) {
                percent = a.getFloat(R.styleable.CountDownProgress_percent, 0);
                e.printStackTrace();
            }

            // Default is 23 scaled pixels, converted to pixels and rounded to the nearest whole
            // pixel.
            textSize = a.getDimensionPixelSize(R.styleable.CountDownProgress_titleTextSize1, (int) (context.getResources().getDisplayMetrics().scaledDensity * 23f + 0.5f));
            textBounds = new Rect();
        } finally {
            a.recycle();
        }
        paint = new Paint();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 1 dp at density 2.75 gives
     * 3.25, truncated to 3.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void refreshView() {
        invalidate();
        // requestLayout re-measures as well, which calls onSizeChanged only if the size actually
        // changes.
        requestLayout();
    }

    public final void updateGradients() {

        float radius = (arcRect.right - arcRect.left) / 2;
        // 角度转换为弧度
        double angleInRadians = (360 * (-percent) / 100 + 360 - 90) * Math.PI / 180;
        // The end point moves clockwise from the top: percent 0 gives 270 degrees, so cos 0 and
        // sin -1 put it at top centre; 25 gives 180 degrees, the right edge; 50 gives 90 degrees,
        // the bottom.
        thumbX = (float) (arcRect.centerX() - radius * Math.cos(angleInRadians));
        thumbY = (float) (arcRect.centerY() + radius * Math.sin(angleInRadians));

        // Up to half the ring, one gradient runs from the top centre to the end point.
        if (percent <= 50) {
            sweepGradientStart = new LinearGradient(arcRect.centerX(), arcRect.top, thumbX, thumbY, fgNormalColorEnd, fgNormalColorStart, Shader.TileMode.CLAMP);
        } else {
            // 超过一半时分两段渐变，中间色按比例在起止颜色间插值
            float ratio = 50 / percent;
            // With ratio capped at 1, percent 50 makes the middle colour equal fgColorStart;
            // percent 100 gives ratio 0.5, so each channel lands halfway between end and start.
            ratio = 1 > ratio ? ratio : 1;
            int alphaDiff = Color.alpha(fgColorStart) - Color.alpha(fgColorEnd);
            int redDiff = Color.red(fgColorStart) - Color.red(fgColorEnd);
            int greenDiff = Color.green(fgColorStart) - Color.green(fgColorEnd);
            int blueDiff = Color.blue(fgColorStart) - Color.blue(fgColorEnd);

            int middleAlpha = (int) (Color.alpha(fgColorEnd) + alphaDiff * ratio);
            int middleRed = (int) (Color.red(fgColorEnd) + redDiff * ratio);
            int middleGreen = (int) (Color.green(fgColorEnd) + greenDiff * ratio);
            int middleBlue = (int) (Color.blue(fgColorEnd) + blueDiff * ratio);

            int middleColor = Color.argb(middleAlpha, middleRed, middleGreen, middleBlue);
            // Both gradients meet in middleColor at the bottom centre: the first covers end point
            // to bottom, the second bottom to top.
            sweepGradientStart = new LinearGradient(thumbX, thumbY, arcRect.centerX(), arcRect.bottom, fgColorStart, middleColor, Shader.TileMode.CLAMP);
            sweepGradientEnd = new LinearGradient(arcRect.centerX(), arcRect.bottom, arcRect.centerX(), arcRect.top, middleColor, fgColorEnd, Shader.TileMode.CLAMP);
        }
    }

    /**
     * progressText replaces denominator, which is drawn but not parsed again.
     */
    public final void setProgressAndText(int progress, String progressText) {
        this.percent = progress;
        this.denominator = progressText;
        updateArcRect();
        updateGradients();
        refreshView();
    }

    public final void updateArcRect() {
        final int usableWidth = getWidth() - (getPaddingLeft() + getPaddingRight());
        final int usableHeight = getHeight() - (getPaddingBottom() + getPaddingTop());

        // Insets by padding plus the whole stroke width on each side: a 200 by 200 view with no
        // padding and stroke 10 gives bounds 10, 10, 190, 190.
        final float left = getPaddingLeft() + strokeWidth;
        final float top = getPaddingTop() + strokeWidth;
        final float right = getPaddingLeft() + usableWidth - strokeWidth;
        final float bottom = getPaddingTop() + usableHeight - strokeWidth;

        arcRect = new RectF(left, top, right, bottom);
    }

    public int getFgColorEnd() {
        return fgColorEnd;
    }

    public int getFgColorStart() {
        return fgColorStart;
    }

    public float getPercent() {
        return percent;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The shader is cleared so the background ring and dot use flat colours instead of a
        // gradient left from the previous draw.
        paint.setShader(null);

        // 背景圆环
        paint.setColor(bgColor);
        canvas.drawArc(arcRect, 0, 360 /* sweepAngle */, false /* useCenter */, paint);

        // 进度末端圆点
        paint.setColor(fgNormalColorStart);
        float circleStrokeWidth = dpToPx(2);
        paint.setStrokeWidth(circleStrokeWidth);
        canvas.drawCircle(thumbX, thumbY, dpToPx(1), paint);

        paint.setStrokeWidth(strokeWidth);

        if (percent > 50) {
            paint.setShader(sweepGradientStart);
            // With startAngle 270 and percent 75, this arc starts at 180 and sweeps -90 to the
            // bottom; the next one sweeps from the bottom back to the top.
            canvas.drawArc(arcRect, startAngle - (360 - percent * 3.6f), (-percent + 50) * 3.6f, false /* useCenter */, paint);
            paint.setShader(sweepGradientEnd);
            canvas.drawArc(arcRect, startAngle + 180, -180, false /* useCenter */, paint);
        } else {
            paint.setShader(sweepGradientStart);
            // With startAngle 270 and percent 25, the start is 0 and the sweep -90, so the arc
            // runs back from the end point to the top.
            canvas.drawArc(arcRect, startAngle - (360 - percent * 3.6f), -percent * 3.6f, false /* useCenter */, paint);
        }

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setShader(null);
        paint.setTextSize(textSize);
        paint.setColor(normalTextColor);
        paint.setFakeBoldText(true);
        paint.getTextBounds(denominator, 0, denominator.length(), textBounds);
        float textWidth = paint.measureText(denominator);
        // Adding half the ascent to the centre as the baseline places the text near the vertical
        // middle.
        float textHeight = Math.abs(paint.getFontMetrics().ascent) / 2;
        float textStartHeight = arcRect.centerY() - arcRect.height() * 0 + textHeight;
        float textStartWidth = arcRect.centerX() - textWidth / 2;

        canvas.drawText(denominator, textStartWidth, textStartHeight, paint);
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The ring bounds depend on the view size, so both are rebuilt before the next draw.
        updateArcRect();
        updateGradients();
    }

    public void setFgColorEnd(final int fgColorEnd) {
        this.fgColorEnd = fgColorEnd;
        updateArcRect();
        updateGradients();
        refreshView();
    }

    public void setFgColorStart(final int fgColorStart) {
        this.fgColorStart = fgColorStart;
        updateArcRect();
        updateGradients();
        refreshView();
    }

    public void setProgress(float progress) {
        this.percent = progress;
        updateArcRect();
        updateGradients();
        refreshView();
    }

    public void setStartAngle(final float startAngle) {
        // Adds 270 as the constructor does, so callers pass the same angle as the attribute.
        this.startAngle = startAngle + 270;
        updateArcRect();
        updateGradients();
        refreshView();
    }

    public void setStrokeWidth(final float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        updateArcRect();
        updateGradients();
        refreshView();
    }

    public void setStrokeWidthDp(final float strokeWidth) {
        // The dp value is converted and rounded to whole pixels before it is stored.
        this.strokeWidth = dpToPx(strokeWidth);
        paint.setStrokeWidth(this.strokeWidth);
        updateArcRect();
        updateGradients();
        refreshView();
    }
}
