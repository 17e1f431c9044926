/*
 * A checkable switch view keeps its on/off state in checked and its thumb location in position,
 * which onDraw turns into track colour and thumb offset. A click calls toggle, and toggle calls
 * setChecked. setChecked updates the state and moves the thumb through moveThumb, then may call
 * the listener. animator and position are the state shared between moveThumb and onDraw.
 */
package com.dalsabex.hui.huiwitch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 开关: an on/off switch of the UI kit. A tap toggles it when it is enabled; the thumb slides to
 * its new side and the listener hears the change; while the effect is off, the thumb moves at once
 * and the listener is not told (a silent set).
 */
public class HUISwitch extends View implements Checkable {

    /** Told each time the switch turns on or off. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(HUISwitch huiSwitch, boolean isChecked);
    }

    private static final int COLOR_ON = 0xFF3C7CF7;
    private static final int COLOR_OFF = 0xFFD9D9D9;
    private static final float DISABLED_ALPHA = 0.4f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private boolean enableEffect = true;
    /**
     * Guards against re-entry: if the listener calls setChecked from inside its callback, the
     * state and thumb still change, but the listener is not called again for that nested change.
     */
    private boolean broadcasting;
    /** Where the thumb stands: 0 at the off side, 1 at the on side. */
    private float position;
    /**
     * Kept so that a new move can cancel a slide still in progress; otherwise two animators would
     * both write position.
     */
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public HUISwitch(Context context) {
        this(context, null);
    }

    public HUISwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HUISwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** Whether a change of state slides the thumb and tells the listener (true), or is silent (false). */
    public void setEnableEffect(boolean enableEffect) {
        this.enableEffect = enableEffect;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again does nothing: no redraw and no callback.
        if (this.checked == checked) {
            return;
        }
        // The state and thumb are updated before the silence checks, so a nested or silent call
        // still changes what is shown.
        this.checked = checked;
        moveThumb(checked ? 1f : 0f);
        if (broadcasting || !enableEffect) {
            return;
        }
        broadcasting = true;
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
        broadcasting = false;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        if (isEnabled()) {
            setChecked(!checked);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled switch is drawn at 0.4 alpha; toggle already ignores clicks while disabled.
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }

    private void moveThumb(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Off-window views cannot animate visibly, so the thumb jumps and one redraw is requested.
        if (!enableEffect || !isAttachedToWindow()) {
            position = target;
            invalidate();
            return;
        }
        // The slide starts from the current position, so reversing mid-slide continues smoothly,
        // for example from 0.6 back to 0. It always takes 200 ms, whatever the distance.
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 44 by 24 dp plus padding, and resolveSize applies the parent's
        // limits. At density 2 that is 88 by 48 px before padding.
        int width = resolveSize((int) (44 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (24 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float trackHeight = Math.min(24 * density, getHeight() - getPaddingTop() - getPaddingBottom());
        float trackWidth = Math.min(44 * density, getWidth() - getPaddingLeft() - getPaddingRight());
        float left = getWidth() - getPaddingRight() - trackWidth;
        // The track is right-aligned inside the padding but centred on the full view height.
        float top = (getHeight() - trackHeight) / 2f;
        float radius = trackHeight / 2f;
        rect.set(left, top, left + trackWidth, top + trackHeight);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, position));
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = 2 * density;
        float thumbRadius = radius - inset;
        // At density 2 with an 88 by 48 track, radius is 24 and the thumb radius is 20. cx then
        // runs from left+24 at position 0 to left+64 at position 1.
        float cx = left + radius + (trackWidth - 2 * radius) * position;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    private static int blend(int from, int to, float fraction) {
        // Each channel is interpolated linearly and then truncated. At fraction 0.5, red goes from
        // 0xD9 (217) toward 0x3C (60), giving 217 − 78.5 = 138.5, which truncates to 138.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
