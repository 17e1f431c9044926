/*
 * Draws a ring chart of PieDataEntity values as stroked arcs around the view's centre and lets a
 * tap select a slice. setDataList stores the caller's list, sums the values into total and runs
 * computeAngles, which writes each entity's display angle back into it with a 10° floor.
 * onSizeChanged derives the ring radius plus the normal and enlarged arc rectangles. onDraw walks
 * the slices clockwise from 12 o'clock, optionally adds leader lines with percentage labels, and
 * records each drawn sweep in angles. onTouchEvent turns a press into a clockwise angle from 12
 * o'clock and matches it against those recorded sweeps, so hits depend on a prior draw.
 */
package hik.business.os.convergence.widget.easychartwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import ezpm.density.DensityUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.widget.easychartwidget.entity.PieDataEntity;
import hik.business.os.convergence.widget.easychartwidget.util.DecimalFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HollowPieChart extends View {
    //view width and height
    private int viewWidth;
    private int viewHeight;
    //data
    private List<PieDataEntity> data;
    /**
     * Recomputed from scratch by setDataList; it is the divisor both for computeAngles and for the
     * percentage labels.
     */
    private float total;
    //paint
    private Paint arcPaint;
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
     * together decide whether a repeat press on the same slice toggles its highlight off.
     */
    private int selectedIndex = -1;
    private int lastSelectedIndex = -1;
    private boolean selected = false;
    private OnItemPieClickListener listener;

    /**
     * Stroke width of arcPaint. Half of it lies on each side of radius, so the ring spans radius ±
     * ringWidth / 2.
     */
    private int ringWidth;
    //line width
    private int linePaintWidth;
    //line length
    private int lineLength;
    //line text
    private boolean drawLineText;
    /**
     * When true, a selected slice is drawn on highlightRect, and the radius is 10 px smaller to
     * leave room for it.
     */
    private boolean rectTouchMove;

    public HollowPieChart(Context context) {
        this(context, null);
    }

    public HollowPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public HollowPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HollowPieChartView);
        // Each attribute absent from XML falls back to the DensityUtils.dp2px value given here.
        ringWidth = array.getDimensionPixelSize(R.styleable.HollowPieChartView_circle_out_rect_width, DensityUtils.dp2px(context, 30));
        linePaintWidth = array.getDimensionPixelSize(R.styleable.HollowPieChartView_line_paint_width, DensityUtils.dp2px(context, 1));
        lineLength = array.getDimensionPixelSize(R.styleable.HollowPieChartView_line_length, DensityUtils.dp2px(context, 15));
        drawLineText = array.getBoolean(R.styleable.HollowPieChartView_line_text_draw, false);
        rectTouchMove = array.getBoolean(R.styleable.HollowPieChartView_rect_touch_move, false);
        array.recycle();
        initPaints();
    }

    public void setOnItemPieClickListener(OnItemPieClickListener listener) {

        this.listener = listener;
    }

    private void initPaints() {
        arcRect = new RectF();
        highlightRect = new RectF();

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        // Stroked rather than filled, so each arc paints only a band ringWidth wide and the centre
        // stays empty.
        arcPaint.setStrokeWidth(ringWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(linePaintWidth);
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
        // Both halves use integer division before subtracting. Example: 300 × 200 px content with
        // ringWidth 60 gives 100 − 30 = 70, so the outer edge reaches exactly 100, the half
        // height; with rectTouchMove the radius is 60, leaving 10 px for the highlight.
        if (rectTouchMove) {
            radius = Math.min(viewWidth, viewHeight) / 2 - ringWidth / 2 - 10;
        } else {
            radius = Math.min(viewWidth, viewHeight) / 2 - ringWidth / 2;
        }
        // Centred on the origin because onDraw translates the canvas to the content centre before
        // drawing.
        arcRect.left = -radius;
        arcRect.top = -radius;
        arcRect.right = radius;
        arcRect.bottom = radius;

        //set pie selected size
        highlightRect.left = -radius - 10;
        highlightRect.top = -radius - 10;
        highlightRect.right = radius + 10;
        highlightRect.bottom = radius + 10;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setDataList has run.
        if (data == null) return;

        //move canvas in center
        canvas.translate(getPaddingLeft() + viewWidth / 2, getPaddingTop() + viewHeight / 2);
        drawPieSlices(canvas);
    }

    /**
     * Sums data[from, to) with to clamped at the list size; computeAngles uses it for the values
     * not yet assigned.
     */
    float sumRange(List<Float> data, int from, int to) {
        float total = 0f;
        if (data == null)
            return total;
        for (int i = from; i < Math.min(data.size(), to); i++) {
            total += data.get(i);
        }
        return total;
    }

    /**
     * Values are assigned in ascending order so small slices are raised to the 10° floor first;
     * each later value then shares what is left of 360° in proportion to the values from it
     * onward. Example with values 1, 9, 90 (total 100): 1 gives 3.6°, which is raised to 10°; 9
     * gives 9/99 × 350 ≈ 31.8°; 90 gives 90/90 × (360 − 41.8) ≈ 318.2°, so the sum stays 360°.
     */
    private void computeAngles() {
        if (data == null || data.isEmpty())
            return;
        List<Float> values = new ArrayList<>(data.size());
        // Keyed by value, so equal values reuse the angle computed for the first of them, while
        // current still grows once per occurrence.
        Map<Float, Float> angles = new HashMap<>(data.size());
        for (PieDataEntity item : data) {
            values.add(item.getValue());
        }
        Collections.sort(values, (o1, o2) -> Float.compare(o1, o2));
        float current = 0;
        boolean minApplied = false;
        for (int i = 0; i < values.size(); i++) {
            Float angle = angles.get(values.get(i));
            if (angle == null) {
                angle = values.get(i) / total * 360f;
                if (angle < 10.0f) {
                    angle = 10.f;
                    minApplied = true;
                } else {
                    if (minApplied) {
                        angle = values.get(i) / sumRange(values, i, values.size()) * (360.0f - current);
                        if (angle < 10f)
                            angle = 10f;
                    }
                }
                angles.put(values.get(i), angle);
            }
            current += angle;
        }
        // Writes the angles back into the caller's entities in their original order; the 10°
        // fallback covers a value missing from the map.
        for (int i = 0; i < data.size(); i++) {
            Float angle = angles.get(data.get(i).getValue());
            if (angle == null)
                angle = 10f;
            data.get(i).setAngle(angle);
        }
    }

    /**
     * draw slices
     *
     * @param canvas
     */
    private void drawPieSlices(Canvas canvas) {
        // Canvas angles run clockwise from 3 o'clock, so −90° starts the first slice at 12
        // o'clock.
        float tempAngle = -90f;
        for (int i = 0; i < data.size(); i++) {
            float sweepAngle = data.get(i).getAngle();
            // With more than one slice, each arc is drawn 1° short while tempAngle still advances
            // by sweep + 1, leaving a 1° gap after each slice; a single slice keeps its full
            // angle.
            if (data.size() > 1) {
                sweepAngle = sweepAngle - 1;
            }
            arcPaint.setColor(data.get(i).getColor());
            // The enlarged rectangle is used only when rectTouchMove is on and the last press
            // selected this slice rather than toggling it off.
            if (selectedIndex == i) {
                if (lastSelectedIndex == selectedIndex && selected && rectTouchMove) {
                    canvas.drawArc(highlightRect, tempAngle, sweepAngle, false, arcPaint);
                } else {
                    canvas.drawArc(arcRect, tempAngle, sweepAngle, false, arcPaint);
                }
            } else {
                canvas.drawArc(arcRect, tempAngle, sweepAngle, false, arcPaint);
            }
            float percentAngle = sweepAngle / 2;
            float curr = percentAngle + tempAngle;
            Log.i("toRadians",curr+"****" + Math.toRadians(curr));
            if (drawLineText) {
                //label line end points
                float lineStartX = (float) ((radius + ringWidth / 2) * Math.cos(Math.toRadians(curr)));
                float lineStartY = (float) ((radius + ringWidth / 2) * Math.sin(Math.toRadians(curr)));

                float lineEndX = (float) ((radius + ringWidth / 2 + lineLength) * Math.cos(Math.toRadians(curr)));
                float lineEndY = (float) ((radius + ringWidth / 2 + lineLength) * Math.sin(Math.toRadians(curr)));

                //record angle for touch lookup
                angles[i] = sweepAngle;
                // Both branches record the drawn sweep and advance tempAngle the same way;
                // findSliceIndex adds the same 1° per slice back when matching a touch.
                tempAngle += sweepAngle + 1;
                //draw line.
                canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);

                //draw text.
                double v = DecimalFormatter.round((data.get(i).getValue() / total * 100), 2);
                // Java's % keeps the sign, so slices in the top-right quarter have negative middle
                // angles, such as −45, and take the right-hand branch. The 90–270 range is the
                // left half, where the label is shifted left by its own width so that it ends at
                // the line.
                double v1 = curr % 360;
                //decide left or right by the slice middle angle
                if ((v1 >= 90 && (v1 <= 270))) {
                    canvas.drawText(v + "%", lineEndX - textPaint.measureText(v + "%"), lineEndY, textPaint);
                } else {
                    canvas.drawText(v + "%", lineEndX, lineEndY, textPaint);
                }
            } else {
                //record angle for touch lookup
                angles[i] = sweepAngle;
                tempAngle += sweepAngle + 1;
            }
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, and computeAngles overwrites each entity's
     * angle. angles is resized to the new count but holds zeros until the next draw fills it; a
     * null source throws NullPointerException in the summing loop.
     */
    public void setDataList(List<PieDataEntity> source) {

        data = source;
        total = 0;
        for (PieDataEntity item : data) {
            total += item.getValue();
        }

        angles = new float[data.size()];
        computeAngles();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Offsets from the content centre, matching the translation applied in onDraw.
            float cX = event.getX() - getPaddingLeft() - viewWidth / 2;
            float cY = event.getY() - getPaddingTop() - viewHeight / 2;
            // atan2 is called with (x, y), giving the angle from straight down toward the right.
            // Each quadrant branch applies 90 − ranges, so off the axes the result is 180° minus
            // that angle, measured clockwise from 12 o'clock to match the drawing start. Example:
            // cX = 50, cY = −50 gives atan2 = 135°, then 135 − 90 = 45 and 90 − 45 = 45°.
            float ranges = (float) Math.toDegrees(Math.atan2(cX, cY)) - 90;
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
                ranges = 90 - ranges;
            }
            float length = (float) Math.sqrt(cX * cX + cY * cY);
            // Accepts presses within twice the ring radius, so the hollow centre and the area just
            // outside the ring also select a slice.
            if (length < radius * 2) {
                if (angles != null)
                    selectedIndex = findSliceIndex(ranges);
                // A second press on the same slice flips selected, which toggles the highlight; a
                // press on another slice always selects it.
                if (lastSelectedIndex == selectedIndex) {
                    selected = !selected;
                } else {
                    selected = true;
                    lastSelectedIndex = selectedIndex;
                }
                invalidate();
                // Called on each accepted press, including one that toggles the highlight off,
                // which reports the same index.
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
