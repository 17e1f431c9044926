// A small replacement for the WheelView library (com.contrarywind), written for this project from
// its callers: a vertical wheel that draws the items of its WheelAdapter, scrolls and flings
// through them (optionally cyclic), settles on one item and reports it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    /**
     * Five rows always show in this stub, while the library's wheel lets setItemsVisibleCount
     * change how many.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private float lineSpacingMultiplier = 1.6f;
    private int currentItem;
    /** Scroll offset in pixels; item i sits at i * itemHeight. */
    private float offset;
    private int lastReported = -1;
    private boolean touching;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The text size stays fixed at 16sp in this stub, while the library's wheel also takes a
        // size through setTextSize.
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFA8A8A8);
        centerPaint.set(textPaint);
        centerPaint.setColor(0xFF2A2A2A);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(density);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                offset = clampOffset(offset + dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((count() - 1) * itemHeight());
                scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int steps = Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                settleTo(Math.round(offset / itemHeight()) + steps);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        centerPaint.setTypeface(typeface);
        invalidate();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        int n = count();
        currentItem = n == 0 ? 0 : Math.max(0, Math.min(index, n - 1));
        lastReported = currentItem;
        offset = currentItem * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private float clampOffset(float value) {
        if (cyclic || count() == 0) {
            return value;
        }
        return Math.max(0, Math.min(value, (count() - 1) * itemHeight()));
    }

    private int indexAt(int position) {
        int n = count();
        if (n == 0) {
            return -1;
        }
        if (cyclic) {
            return ((position % n) + n) % n;
        }
        return position >= 0 && position < n ? position : -1;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    private void settleTo(int position) {
        float target = clampOffset(position * itemHeight());
        scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 250);
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        gestures.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            postInvalidateOnAnimation();
        }
        return true;
    }

    /** Runs the fling or settle animation, then snaps to the nearest item and reports it. */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clampOffset(scroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        if (touching || count() == 0) {
            return;
        }
        int position = Math.round(offset / itemHeight());
        float aligned = clampOffset(position * itemHeight());
        if (Math.abs(offset - aligned) >= 1f) {
            settleTo(position);
            return;
        }
        offset = aligned;
        int index = indexAt(position);
        if (index >= 0) {
            currentItem = index;
            if (index != lastReported) {
                lastReported = index;
                if (listener != null) {
                    listener.onItemSelected(index);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count() == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, dividerPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, dividerPaint);
        int first = (int) Math.floor(offset / h) - VISIBLE_ITEMS / 2 - 1;
        int last = first + VISIBLE_ITEMS + 2;
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int position = first; position <= last; position++) {
            int index = indexAt(position);
            if (index < 0) {
                continue;
            }
            float y = centerY + position * h - offset;
            boolean center = Math.abs(y - centerY) < h / 2;
            Paint paint = center ? centerPaint : textPaint;
            float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(textAt(index), getWidth() / 2f, y + baseline, paint);
        }
        textPaint.setAlpha(255);
        centerPaint.setAlpha(255);
    }
}
