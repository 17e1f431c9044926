/*
 * A custom View that draws a ring split into coloured arcs, each sweeping a share of 360 degrees
 * equal to its weight. setDrawParam checks the weights, keeps the positive ones and requests a
 * redraw. onDraw fits a square centred in the view, insets it by half the stroke width, then draws
 * the segments one after another starting from the top. The stroke width comes from the
 * av_arcViewWidth attribute, or from the arcViewDefaultWidth dimension, and is capped at half the
 * smaller side.
 */
package hik.pm.widget.arcview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import app.helpers.CommonHelpers;

import java.util.ArrayList;

/**
 * 圆环view
 */

public class ArcView extends View {

    public final Paint paint;
    public final int arcWidth;
    public final ArrayList<Pair<Float, Integer>> segments = new ArrayList<>();
    public final RectF rect;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.customArcViewStyle);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        rect = new RectF();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcView,
                defStyleAttr, 0);
        // The default applies only when neither the attributes nor the default style give
        // av_arcViewWidth.
        arcWidth = ta.getDimensionPixelSize(R.styleable.ArcView_av_arcViewWidth, (int) getResources().getDimension(R.dimen.arcViewDefaultWidth));
        ta.recycle();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until setDrawParam has stored at least one segment with positive
        // weight.
        if (segments.isEmpty()) {
            return;
        }

        // Despite their names, these hold the full measured width and height, not centre
        // coordinates.
        int centerX = getMeasuredWidth();
        int centerY = getMeasuredHeight();
        int radius = Math.min(centerX, centerY) / 2;
        // Example: a 200x100 view gives a radius of 50, so an arcWidth of 60 is cut to a stroke of
        // 50.
        int strokeWidth = Math.min(arcWidth, radius);
        paint.setStrokeWidth(strokeWidth);

        //预留内部圆周宽度
        if (centerX > centerY) {
            // Example: a 300x200 view with a stroke of 20 gives a leftOffset of 50 and a rect from
            // (60,10) to (240,190). That is a 180-pixel square centred horizontally, so half of
            // the stroke stays inside the view.
            int leftOffset = (centerX - centerY) / 2;
            rect.left = strokeWidth / 2 + leftOffset;
            rect.top = strokeWidth / 2;
            rect.right = (centerX + centerY) / 2 - strokeWidth/2;
            rect.bottom = centerY - strokeWidth/2;
        } else {
            rect.left = strokeWidth/2;
            rect.top = CommonHelpers.divideOffset(centerY, centerX, 2, strokeWidth/2);
            rect.right = centerX - strokeWidth/2;
            rect.bottom = (centerX + centerY) / 2 - strokeWidth/2;
        }

        //从12点钟位置开始逆时针绘制
        float startDegree = 270;
        float currentStart = startDegree;
        for (int i = 0; i < segments.size(); i++) {
            float swipeDegree = segments.get(i).first * 360;
            paint.setColor(segments.get(i).second);
            // Subtracting before drawing makes each arc end where the previous one began. With
            // weights 0.25 and 0.75, the first arc starts at 180 and the second at -90, so the
            // segments follow one another counterclockwise from the top.
            currentStart -= swipeDegree;
            //补充偏移1度，消除圆弧之间留白
            canvas.drawArc(rect, currentStart, swipeDegree + 1, false, paint);
        }
    }

    /**
     * 传入圆环权重参数以及对应颜色
     * 注意在子线程中调用会重绘view,导致app崩溃
     *
     * @param segments 权重之和须为 1f
     */
    public void setDrawParam(ArrayList<Pair<Float, Integer>> segments) {
        // The old segments are cleared before validation. If the new list is rejected, the view
        // keeps no segments, but it is not invalidated.
        this.segments.clear();
        float totalWeight = 0f;
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i).first < 0f) {
                throw new IllegalArgumentException("the weight is less than zero");
            }
            totalWeight += segments.get(i).first;
        }
        // The sum is compared to 1.0f exactly, after float addition. Weights whose float sum
        // rounds to a different value are rejected.
        if (totalWeight != 1.0f ) {
            throw new IllegalArgumentException("the total of all weight is not 1.0");
        }
        for (int i = 0; i < segments.size(); i++) {
            // Zero-weight entries are dropped so that the extra degree added in onDraw does not
            // paint a sliver for them.
            if (segments.get(i).first > 0f) {
                this.segments.add(segments.get(i));
            }
        }
        invalidate();
    }
}
