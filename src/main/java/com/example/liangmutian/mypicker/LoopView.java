package com.example.liangmutian.mypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.core.MessageDispatchHandler;
import ezpm.gesture.GestureRouter;
import picker.ui.SmoothScrollTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The wheel view of the MyPicker picker library (no registry serves it), written for this project
 * from its callers: picker.ui.FlingTask and SmoothScrollTask move the scroll offset, the
 * GestureRouter(loopView) starts and stops a fling, MessageDispatchHandler(loopView) redraws on 1000
 * and snaps on 2000, and ConfirmClickListener reads getCurrentItemValue().
 * The item at the centre line is v + b / (q * m), wrapped around the list when r is set.
 */
public class LoopView extends View {

    /**
     * The message after which b() snaps the wheel: the end of a fling.
     */
    public static final int C = 2000;

    /**
     * The running fling or snap timer; a touch cancels it.
     */
    public Timer a;

    /**
     * The scroll offset in pixels from the initial item (positive shows later items).
     */
    public int b;

    /**
     * Receives the scroll tasks' messages on the thread that built the view.
     */
    public final MessageDispatchHandler c;

    /**
     * The items, top to bottom.
     */
    public List<String> j = new ArrayList<>();

    /**
     * Line spacing: an item row is q * m pixels high.
     */
    public float m = 2.0f;

    /**
     * The text height in pixels.
     */
    public int q;

    /**
     * Whether the wheel wraps around the ends of the list.
     */
    public boolean r = true;

    /**
     * The item shown at the centre line when b is 0.
     */
    public int v;

    private final GestureDetector gestureDetector;
    private final Paint outerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int visibleCount = 7;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        c = new MessageDispatchHandler(this);
        gestureDetector = new GestureDetector(context, new GestureRouter(this));
        gestureDetector.setIsLongpressEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        outerTextPaint.setColor(Color.GRAY);
        outerTextPaint.setTextAlign(Paint.Align.CENTER);
        outerTextPaint.setTextSize(16 * density);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(18 * density);
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStrokeWidth(density);
        Paint.FontMetrics metrics = centerTextPaint.getFontMetrics();
        q = (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    public final void setItems(List<String> items) {
        j = items;
        invalidate();
    }

    public final void setInitPosition(int position) {
        v = position;
        b = 0;
        invalidate();
    }

    public final void setNotLoop() {
        r = false;
    }

    /**
     * The index of the item at the centre line, or -1 with no items.
     */
    public final int getSelectedItem() {
        int size = j.size();
        if (size == 0) {
            return -1;
        }
        int index = v + Math.round(b / (q * m));
        if (r) {
            index %= size;
            if (index < 0) {
                index += size;
            }
        } else {
            index = Math.max(0, Math.min(size - 1, index));
        }
        return index;
    }

    public final String getCurrentItemValue() {
        int index = getSelectedItem();
        return index < 0 ? null : j.get(index);
    }

    /**
     * Snaps the wheel onto the nearest item row.
     */
    public final void b() {
        cancelTimer();
        int offset = (int) (b % (q * m));
        Timer timer = new Timer();
        a = timer;
        timer.schedule(new SmoothScrollTask(this, offset, timer), 0L, 10L);
    }

    private void cancelTimer() {
        if (a != null) {
            a.cancel();
            a = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (visibleCount * q * m);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = j.size();
        if (size == 0) {
            return;
        }
        float itemHeight = q * m;
        int whole = (int) Math.floor(b / itemHeight);
        float rest = b - whole * itemHeight;
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int half = visibleCount / 2 + 1;
        for (int k = -half; k <= half + 1; k++) {
            int index = v + whole + k;
            if (r) {
                index %= size;
                if (index < 0) {
                    index += size;
                }
            } else if (index < 0 || index >= size) {
                continue;
            }
            float rowCenter = centerY + k * itemHeight - rest;
            Paint paint = Math.abs(rowCenter - centerY) < itemHeight / 2 ? centerTextPaint : outerTextPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = rowCenter - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(j.get(index), centerX, baseline, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                b += (int) dy;
                if (!r) {
                    float itemHeight = q * m;
                    int top = (int) (-v * itemHeight);
                    int bottom = (int) ((j.size() - 1 - v) * itemHeight);
                    b = Math.max(top, Math.min(bottom, b));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    b();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
