/*
 * Draws a filled pie of PieDataEntity values, each slice with a leader line, a tick and a
 * percentage label in its own colour, and covers the centre with a translucent and an opaque white
 * disc. setDataList stores the caller's list, sums total and allocates angles; onSizeChanged sets
 * the radius plus the normal and enlarged rectangles. drawPieSlices computes each sweep directly
 * from value / total, starting at 3 o'clock, with no minimum size, and records each sweep in
 * angles. onTouchEvent converts a press to a clockwise angle from 3 o'clock and matches it against
 * those recorded sweeps, so selection depends on a prior draw.
 */
package hik.business.os.convergence.widget.easychartwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import ezpm.density.DensityUtils;

import hik.business.os.convergence.widget.easychartwidget.entity.PieDataEntity;
import hik.business.os.convergence.widget.easychartwidget.util.DecimalFormatter;

import java.util.List;

public class HollowPieNewChart extends View {

    public HollowPieNewChart(Context context) {
        // Each constructor only sets up paints; no styled attributes are read, so sizes in this
        // view are fixed.
        super(context);
        initPaints(context);
    }

    public HollowPieNewChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public HollowPieNewChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    //view width and height
    private int viewWidth;
    private int viewHeight;
    //data
    private List<PieDataEntity> data;
    private float total;
    //paint
    private Paint fillPaint;
    private Paint linePaint;
    private Paint textPaint;
    //normal pie radius
    private float radius;
    private RectF arcRect;
    //selected pie radius
    private RectF highlightRect;
    //every pie angle
    private float[] angles;
    /**
     * selectedIndex is the slice hit by the last accepted press; lastSelectedIndex and selected
     * decide whether a repeat press toggles the highlight off.
     */
    private int selectedIndex = -1;
    private int lastSelectedIndex = -1;
    private boolean selected = false;

    private OnItemPieClickListener listener;

    public void setOnItemPieClickListener(OnItemPieClickListener listener) {

        this.listener = listener;
    }

    private void initPaints(Context context) {
        arcRect = new RectF();
        highlightRect = new RectF();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        // Fixed 2 px stroke; its colour is replaced by the slice colour while drawing.
        linePaint.setStrokeWidth(2);
        linePaint.setColor(0xff000000);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(24f);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w - getPaddingLeft() - getPaddingRight();
        viewHeight = h - getPaddingTop() - getPaddingBottom();
        // Half of the smaller side, truncated to an int, times 0.7, which leaves room outside the
        // pie for lines and labels. Example: 400 × 300 px content gives 150 × 0.7 = 105.
        radius = (float) ((Math.min(viewWidth, viewHeight) / 2) * 0.7);
        arcRect.left = -radius;
        arcRect.top = -radius;
        arcRect.right = radius;
        arcRect.bottom = radius;

        //set pie selected size
        highlightRect.left = -radius - 16;
        highlightRect.top = -radius - 16;
        highlightRect.right = radius + 16;
        highlightRect.bottom = radius + 16;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (data == null) return;

        //move canvas in center
        canvas.translate(getPaddingLeft() + viewWidth / 2, getPaddingTop() + viewHeight / 2);
        drawPieSlices(canvas);
    }


    /**
     * draw slices
     *
     * @param canvas
     */
    private void drawPieSlices(Canvas canvas) {
        // Starts at 0°, which is 3 o'clock on a canvas, and proceeds clockwise.
        float tempAngle = 0;
        for (int i = 0; i < data.size(); i++) {
            // Each slice is its exact share of 360° minus 1°, even when it is the only slice,
            // which is then drawn as 359°. Example: values 25 and 75 give sweeps of 89° and 269°.
            float sweepAngle = data.get(i).getValue() / total * 360f - 1;
            int line_width = DensityUtils.dp2px(getContext(), 10f);
            fillPaint.setColor(data.get(i).getColor());
            linePaint.setColor(data.get(i).getColor());
            textPaint.setColor(data.get(i).getColor());
            //selected state
            if (selectedIndex == i) {
                // With useCenter true each arc is a wedge; the selected wedge uses the 16 px
                // larger rectangle for as long as selected stays on.
                if (lastSelectedIndex == selectedIndex && selected) {
                    canvas.drawArc(highlightRect, tempAngle, sweepAngle, true, fillPaint);
                } else {
                    canvas.drawArc(arcRect, tempAngle, sweepAngle, true, fillPaint);
                }
            } else {
                canvas.drawArc(arcRect, tempAngle, sweepAngle, true, fillPaint);
            }

            //label line end points
            float lineStartX = (float) (radius * Math.cos(Math.toRadians(sweepAngle / 2 + tempAngle)));
            float lineStartY = (float) (radius * Math.sin(Math.toRadians(sweepAngle / 2 + tempAngle)));
            float curr = sweepAngle / 2 + tempAngle;
            Log.i("toRadians",curr+"****" + Math.toRadians(curr));
            float lineEndX = (float) ((radius + line_width) * Math.cos(Math.toRadians(sweepAngle / 2 + tempAngle)));
            float lineEndY = (float) ((radius + line_width) * Math.sin(Math.toRadians(sweepAngle / 2 + tempAngle)));
            //record angle for touch lookup
            angles[i] = sweepAngle;
            // angles keeps the sweep without the gap; tempAngle adds the 1° gap back.
            tempAngle += sweepAngle + 1;

            canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);

            //draw text
            double v = DecimalFormatter.round((data.get(i).getValue() / total * 100), 2);
            // v1 is this slice's middle. Between 90 and 270 degrees, the tick and label go to
            // the left of the line end; otherwise they go to the right.
            double v1 = curr % 360;
            //decide left or right by the slice middle angle
            if ((v1 >= 90 && (v1 <= 270))) {
                canvas.drawLine(lineEndX, lineEndY, lineEndX - line_width, lineEndY, linePaint);
                // Left-side text is right-aligned so that it ends where the tick ends.
                canvas.drawText(v + "%", lineEndX - textPaint.measureText(v + "%") - line_width, lineEndY, textPaint);
            } else {
                canvas.drawLine(lineEndX, lineEndY, lineEndX + line_width, lineEndY, linePaint);
                // Right-side text starts a fixed 30 px past the line end, beyond the tick.
                canvas.drawText(v + "%", lineEndX + 30f, lineEndY, textPaint);
            }

        }

        // Drawn after every slice so both discs lie over the centre: first a white ring at alpha
        // 40 out to radius / 2 plus the dp2px value, then an opaque white disc of radius / 2.
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAlpha(40);
        canvas.drawCircle(0, 0, radius / 2 + DensityUtils.dp2px(getContext(), 10), fillPaint);
        // Restores full alpha for the opaque disc; setColor on the next draw's first slice also
        // resets alpha.
        fillPaint.setAlpha(255);
        canvas.drawCircle(0, 0, radius / 2, fillPaint);
    }

    /**
     * Keeps the caller's list itself and leaves the entities unchanged. angles is sized for the
     * new list but stays all zeros until drawPieSlices runs, and a null source throws
     * NullPointerException in the summing loop.
     */
    public void setDataList(List<PieDataEntity> source) {

        data = source;
        total = 0;
        for (PieDataEntity item : data) {
            total += item.getValue();
        }
        angles = new float[data.size()];
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Division by 2f keeps the centre exact for odd sizes.
            float cX = event.getX() - getPaddingLeft() - viewWidth / 2f;
            float cY = event.getY() - getPaddingTop() - viewHeight / 2f;
            // atan2 with (x, y) gives the angle from straight down toward the right. Three
            // quadrants use 90 − ranges, while the up-right quadrant uses 450 − ranges so that its
            // result lands in 270–360 instead of going negative; the outcome is clockwise degrees
            // from 3 o'clock. Example: cX = 50, cY = −50 gives 135, then 450 − 135 = 315.
            float ranges = (float) Math.toDegrees(Math.atan2(cX, cY));
            //first + second
            if (cX > 0 && cY > 0) {
                ranges = 90 - ranges;
            }
            //second + third
            else if (cX < 0 && cY > 0) {
                ranges = 90 - ranges;
            }
            //third + four
            else if (cX < 0 && cY < 0) {
                ranges = 90 - ranges;
            }
            //four + first
            else if (cX > 0 && cY < 0) {
                ranges = 450 - ranges;
            }
            float length = (float) Math.sqrt(cX * cX + cY * cY);
            // Only presses within the normal pie radius count, so the white centre also selects a
            // slice, but the part of an enlarged slice beyond radius does not.
            if (length < radius) {
                if (angles != null)
                    selectedIndex = findSliceIndex(ranges);
                // A second press on the same slice flips selected; a press on another slice always
                // selects it.
                if (lastSelectedIndex == selectedIndex) {
                    selected = !selected;
                } else {
                    selected = true;
                    lastSelectedIndex = selectedIndex;
                }
                invalidate();
                // Called on each accepted press, including one that toggles the highlight off.
                if (this.listener != null) {
                    this.listener.onPieClick(this.selectedIndex);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * get every pie angle and index
     *
     * @return index each slice
     */
    private int findSliceIndex(float ranges) {
        int result = 0;
        float tempAngle = 0;
        for (int i = 0; i < angles.length; i++) {
            tempAngle += angles[i] + 1;
            if (ranges <= tempAngle) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Callback when pie click.
     */
    public interface OnItemPieClickListener {

        void onPieClick(int currentIndex);
    }
}
