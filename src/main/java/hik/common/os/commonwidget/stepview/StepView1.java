/*
 * Draws a horizontal row of step circles numbered from 1, with connecting lines between them. Each
 * circle and line is coloured by whether it is before, at, or after currentStep. go updates
 * currentStep and, when the step moves forward with animation, runs a ValueAnimator that drives
 * lineProgress from 0 to 1 and redraws on each frame. onDraw reads currentStep and lineProgress on
 * every pass, and the animator is cancelled on detach or when go is called again.
 */
package hik.common.os.commonwidget.stepview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import hik.common.os.commonwidget.R;

/**
 * A row of numbered step circles joined by lines. Steps before the current one are drawn as done,
 * the current one as selected (larger circle), the rest as next steps. go(step, animate) moves the
 * current step; with animate the line into the new step fills over the animation duration.
 */
public class StepView1 extends View {

    private int stepsNumber;
    private int currentStep;
    /** 0..1: how far the line into the current step is drawn. */
    private float lineProgress = 1f;

    private int doneCircleColor;
    private int selectedCircleColor;
    private int nextStepCircleColor;
    private int doneStepLineColor;
    private int nextStepLineColor;
    private int selectedStepNumberColor;
    private int doneStepMarkColor;
    private int nextTextColor;
    private float doneCircleRadius;
    private float selectedCircleRadius;
    private float stepLineWidth;
    private float stepNumberTextSize;
    private float stepPadding;
    private int animationDuration;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public StepView1(Context context) {
        this(context, null);
    }

    public StepView1(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CW_StepView1, defStyleAttr, 0);
        // Colour and size defaults apply when an attribute is absent. Sizes are given in dp and
        // multiplied by the screen density, and the line colours fall back to the selected and
        // next-step circle colours.
        doneCircleColor = a.getColor(R.styleable.CW_StepView1_cw_sv_doneCircleColor, Color.parseColor("#E0E0E0"));
        selectedCircleColor = a.getColor(R.styleable.CW_StepView1_cw_sv_selectedCircleColor, Color.parseColor("#E72528"));
        nextStepCircleColor = a.getColor(R.styleable.CW_StepView1_cw_sv_nextStepCircleColor, Color.parseColor("#E0E0E0"));
        doneStepLineColor = a.getColor(R.styleable.CW_StepView1_cw_sv_doneStepLineColor, selectedCircleColor);
        nextStepLineColor = a.getColor(R.styleable.CW_StepView1_cw_sv_nextStepLineColor, nextStepCircleColor);
        selectedStepNumberColor = a.getColor(R.styleable.CW_StepView1_cw_sv_selectedStepNumberColor, Color.WHITE);
        doneStepMarkColor = a.getColor(R.styleable.CW_StepView1_cw_sv_doneStepMarkColor, Color.WHITE);
        nextTextColor = a.getColor(R.styleable.CW_StepView1_cw_sv_nextTextColor, Color.parseColor("#999999"));
        doneCircleRadius = a.getDimension(R.styleable.CW_StepView1_cw_sv_doneCircleRadius, 10 * density);
        selectedCircleRadius = a.getDimension(R.styleable.CW_StepView1_cw_sv_selectedCircleRadius, 12 * density);
        stepLineWidth = a.getDimension(R.styleable.CW_StepView1_cw_sv_stepLineWidth, 1 * density);
        stepNumberTextSize = a.getDimension(R.styleable.CW_StepView1_cw_sv_stepNumberTextSize, 12 * density);
        stepPadding = a.getDimension(R.styleable.CW_StepView1_cw_sv_stepPadding, 4 * density);
        animationDuration = a.getInt(R.styleable.CW_StepView1_cw_sv_animationDuration, 300);
        stepsNumber = a.getInt(R.styleable.CW_StepView1_cw_sv_stepsNumber, 0);
        a.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(stepNumberTextSize);
        linePaint.setStrokeWidth(stepLineWidth);
    }

    public int getStepsNumber() {
        return stepsNumber;
    }

    public void setStepsNumber(int stepsNumber) {
        // Negative counts become 0, and currentStep is pulled back inside the new range: shrinking
        // to 3 steps moves step 5 to step 2.
        this.stepsNumber = Math.max(0, stepsNumber);
        if (currentStep >= this.stepsNumber) {
            currentStep = Math.max(0, this.stepsNumber - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /** Makes step (0-based) the current one; steps before it show as done. */
    public void go(int step, boolean animate) {
        // Steps outside 0 to stepsNumber - 1 are ignored, so currentStep always stays a valid
        // index.
        if (step < 0 || step >= stepsNumber) {
            return;
        }
        // A running animation is stopped, so its updates no longer change lineProgress for the new
        // step.
        if (animator != null) {
            animator.cancel();
        }
        // Direction is decided before currentStep is overwritten.
        boolean forward = step > currentStep;
        currentStep = step;
        // Only a forward move animates. Moving back, animate false, or a duration of 0 draws the
        // line fully at once.
        if (animate && forward && animationDuration > 0) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(animationDuration);
            animator.addUpdateListener(animation -> {
                lineProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            lineProgress = 1f;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the selected circle's diameter plus stepPadding on both sides plus the view
        // padding. At the defaults that is 24 dp + 8 dp = 32 dp, plus padding.
        int desiredHeight = (int) (2 * selectedCircleRadius + 2 * stepPadding) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator, so it no longer invalidates a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stepsNumber <= 0) {
            return;
        }
        // Circle centres are inset by the selected radius, so the largest circle always fits
        // inside the padding.
        float left = getPaddingLeft() + selectedCircleRadius;
        float right = getWidth() - getPaddingRight() - selectedCircleRadius;
        float cy = getPaddingTop() + stepPadding + selectedCircleRadius;
        // With 320 px of width, no padding and a 12 px radius, the centres span 12 to 308 px; 5
        // steps then give a gap of 74 px. A single step is centred in the view.
        float gap = stepsNumber > 1 ? (right - left) / (stepsNumber - 1) : 0f;
        float startX = stepsNumber > 1 ? left : getWidth() / 2f;

        for (int i = 1; i < stepsNumber; i++) {
            // Line i joins circle i - 1 to circle i. Each end stops stepPadding short of its
            // circle's edge, using that circle's actual radius.
            float from = startX + gap * (i - 1) + radiusOf(i - 1) + stepPadding;
            float to = startX + gap * i - radiusOf(i) - stepPadding;
            // Circles too close for a visible line get no line.
            if (to <= from) {
                continue;
            }
            if (i < currentStep) {
                linePaint.setColor(doneStepLineColor);
                canvas.drawLine(from, cy, to, cy, linePaint);
            } else if (i == currentStep) {
                // The done colour covers the filled part: from 40, to 80 and progress 0.25 put the
                // split at 50.
                float split = from + (to - from) * lineProgress;
                linePaint.setColor(doneStepLineColor);
                canvas.drawLine(from, cy, split, cy, linePaint);
                linePaint.setColor(nextStepLineColor);
                canvas.drawLine(split, cy, to, cy, linePaint);
            } else {
                linePaint.setColor(nextStepLineColor);
                canvas.drawLine(from, cy, to, cy, linePaint);
            }
        }

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so subtracting this average from cy centres the glyphs vertically on
        // the circle.
        float textOffset = (metrics.descent + metrics.ascent) / 2f;
        for (int i = 0; i < stepsNumber; i++) {
            float cx = startX + gap * i;
            int textColor;
            if (i < currentStep) {
                circlePaint.setColor(doneCircleColor);
                textColor = doneStepMarkColor;
            } else if (i == currentStep) {
                circlePaint.setColor(selectedCircleColor);
                textColor = selectedStepNumberColor;
            } else {
                circlePaint.setColor(nextStepCircleColor);
                textColor = nextTextColor;
            }
            canvas.drawCircle(cx, cy, radiusOf(i), circlePaint);
            textPaint.setColor(textColor);
            canvas.drawText(String.valueOf(i + 1), cx, cy - textOffset, textPaint);
        }
    }

    private float radiusOf(int step) {
        // Only the current step uses the larger radius; done and next steps share
        // doneCircleRadius.
        return step == currentStep ? selectedCircleRadius : doneCircleRadius;
    }
}
