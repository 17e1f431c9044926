package hik.common.os.commonwidget.checkbox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import hik.common.os.commonwidget.R;

/**
 * A round check box. Checking shrinks the unchecked centre away to show the checked fill, bounces
 * the border and then draws the tick stroke by stroke; unchecking grows the centre back. A click
 * toggles it (with repeat_click off, a checked box stays checked on click).
 */
public class SmoothCheckBox extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private static final int DEFAULT_SIZE_DP = 25;
    private static final int DEFAULT_DURATION = 300;

    private boolean checked;
    private boolean repeatClick = true;
    private boolean tickDrawing;
    /** 0..1: how much of the tick is drawn. */
    private float tickProgress;
    /** 1 = the unchecked centre covers the box, 0 = gone. */
    private float scaleVal = 1f;
    /** Scale of the whole box (the border bounce). */
    private float floorScale = 1f;

    private int checkedColor;
    private int uncheckedColor;
    private int floorColor;
    private int tickColor;
    private int strokeWidth;
    private int animDuration;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private final Path drawnTick = new Path();
    private final PathMeasure tickMeasure = new PathMeasure();
    private OnCheckedChangeListener listener;
    private ValueAnimator scaleAnimator;
    private ValueAnimator floorAnimator;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CW_smoothCheckBox, defStyleAttr, 0);
        checkedColor = a.getColor(R.styleable.CW_smoothCheckBox_color_checked, Color.parseColor("#FB4846"));
        uncheckedColor = a.getColor(R.styleable.CW_smoothCheckBox_color_unchecked, Color.WHITE);
        floorColor = a.getColor(R.styleable.CW_smoothCheckBox_color_unchecked_stroke, Color.parseColor("#DFDFDF"));
        tickColor = a.getColor(R.styleable.CW_smoothCheckBox_color_tick, Color.WHITE);
        strokeWidth = a.getDimensionPixelSize(R.styleable.CW_smoothCheckBox_stroke_width, (int) (1 * density));
        animDuration = a.getInt(R.styleable.CW_smoothCheckBox_duration, DEFAULT_DURATION);
        repeatClick = a.getBoolean(R.styleable.CW_smoothCheckBox_repeat_click, true);
        a.recycle();
        fillPaint.setStyle(Paint.Style.FILL);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(tickColor);
        setOnClickListener(this::onCheckClick);
    }

    /** The box's own click: toggles with the animation. */
    public void onCheckClick(View view) {
        if (checked && !repeatClick) {
            return;
        }
        toggle();
    }

    public void toggle() {
        setChecked(!checked, true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        if (floorAnimator != null) {
            floorAnimator.cancel();
        }
        if (animate) {
            if (checked) {
                startCheckedAnimation();
            } else {
                startUncheckedAnimation();
            }
        } else {
            scaleVal = checked ? 0f : 1f;
            floorScale = 1f;
            tickDrawing = checked;
            tickProgress = checked ? 1f : 0f;
            invalidate();
        }
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    private void startCheckedAnimation() {
        tickDrawing = false;
        tickProgress = 0f;
        ValueAnimator scale = scaleAnimator = ValueAnimator.ofFloat(1f, 0f);
        scale.setDuration(animDuration * 2L / 3);
        scale.addUpdateListener(animation -> onScaleAnimationUpdate(this, animation));
        scale.start();
        ValueAnimator floor = floorAnimator = ValueAnimator.ofFloat(1f, 0.8f, 1f);
        floor.setDuration(animDuration);
        floor.addUpdateListener(animation -> onFloorScaleAnimationUpdate(this, animation));
        floor.start();
        postDelayed(() -> runDelayedInvalidate(this), animDuration);
    }

    private void startUncheckedAnimation() {
        tickDrawing = false;
        tickProgress = 0f;
        ValueAnimator scale = scaleAnimator = ValueAnimator.ofFloat(0f, 1f);
        scale.setDuration(animDuration);
        scale.addUpdateListener(animation -> onUncheckScaleAnimationUpdate(this, animation));
        scale.start();
        ValueAnimator floor = floorAnimator = ValueAnimator.ofFloat(1f, 0.8f, 1f);
        floor.setDuration(animDuration);
        floor.addUpdateListener(animation -> onUncheckFloorScaleAnimationUpdate(this, animation));
        floor.start();
    }

    public static void onScaleAnimationUpdate(SmoothCheckBox box, ValueAnimator animation) {
        box.scaleVal = (float) animation.getAnimatedValue();
        box.postInvalidate();
    }

    public static void onFloorScaleAnimationUpdate(SmoothCheckBox box, ValueAnimator animation) {
        box.floorScale = (float) animation.getAnimatedValue();
        box.postInvalidate();
    }

    public static void onUncheckScaleAnimationUpdate(SmoothCheckBox box, ValueAnimator animation) {
        box.scaleVal = (float) animation.getAnimatedValue();
        box.postInvalidate();
    }

    public static void onUncheckFloorScaleAnimationUpdate(SmoothCheckBox box, ValueAnimator animation) {
        box.floorScale = (float) animation.getAnimatedValue();
        box.postInvalidate();
    }

    /** After the fill animation: start drawing the tick (only if still checked). */
    public static void runDelayedInvalidate(SmoothCheckBox box) {
        if (!box.checked) {
            return;
        }
        box.tickDrawing = true;
        box.postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w, h);
        tickPaint.setStrokeWidth(Math.max(strokeWidth, side / 12f));
        tickPath.reset();
        tickPath.moveTo(side * 0.27f, side * 0.50f);
        tickPath.lineTo(side * 0.43f, side * 0.66f);
        tickPath.lineTo(side * 0.74f, side * 0.36f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f * floorScale;
        // Border / checked fill: the floor colour shades into the checked colour as the centre
        // shrinks.
        fillPaint.setColor(blend(floorColor, checkedColor, 1f - scaleVal));
        canvas.drawCircle(cx, cy, radius, fillPaint);
        // The unchecked centre, inset by the stroke.
        float inner = (radius - strokeWidth) * scaleVal;
        if (inner > 0f) {
            fillPaint.setColor(uncheckedColor);
            canvas.drawCircle(cx, cy, inner, fillPaint);
        }
        if (tickDrawing && checked) {
            tickMeasure.setPath(tickPath, false);
            float length = tickMeasure.getLength();
            drawnTick.reset();
            tickMeasure.getSegment(0f, length * tickProgress, drawnTick, true);
            canvas.drawPath(drawnTick, tickPaint);
            if (tickProgress < 1f) {
                tickProgress = Math.min(1f, tickProgress + 0.1f);
                postInvalidateOnAnimation();
            }
        }
    }

    private static int blend(int from, int to, float ratio) {
        float r = Math.max(0f, Math.min(1f, ratio));
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * r);
        int red = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * r);
        int green = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * r);
        int blue = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * r);
        return Color.argb(a, red, green, blue);
    }
}
