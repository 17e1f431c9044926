/*
 * Draws a horizontal bar with two draggable thumb bitmaps that bracket a selected range, an
 * optional ruler of ticks labelled with clock times, and a red marker for the current time. The
 * constructor reads styled attributes and scales both thumbs. onMeasure derives the bar geometry
 * (minX, maxX, barWidth) from the measured width and places the thumbs from their stored values.
 * onTouchEvent moves thumb pixel positions and calls updateValues to turn pixels back into values
 * in minValue..maxValue. The ruler and the marker treat values as seconds after startTime.
 */
package hik.business.os.convergence.component.widget.playback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import ezpm.listener.OnRangeListener;
import ezpm.text.format.ReflectionHelpers;

import hik.business.os.convergence.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class DoubleSlideSeekBar extends View {

    public Paint rangePaint;
    public Paint bgPaint;
    public Paint tickPaint;
    public Paint borderPaint;
    public Paint bitmapPaint;

    /**
     * Placeholder bar length in pixels, like maxX below, until onMeasure computes the real one.
     */
    public int barWidth = 400;

    /**
     * leftThumbX is the right edge of the left bitmap and rightThumbX the left edge of the right
     * bitmap, so the thumbs sit outside the selected span.
     */
    public int leftThumbX;
    public int rightThumbX;


    public int lineHeight;

    public int timeTextHeight;

    public int tickHeight;
    public int ruleTextSize;

    public int bgColor = Color.BLUE;
    public int leftPadding;
    public int rightPadding;
    public int bitmapHeight;//高度
    public int bitmapWidth;//宽

    /**
     * Range ends in value units, derived from the thumb pixels by updateValues and read back by
     * onMeasure to place the thumbs.
     */
    public float leftValue;
    public float rightValue;

    public int ruleTextColor = Color.BLUE;
    public boolean draggingLeft;
    public boolean draggingRight;
    public boolean hasRule;
    public int minX;//左边的起始位置
    public int maxX = 400;//右边的结束位置
    public int thumbWidth;
    public int thumbHeight;
    public Bitmap leftBitmap;
    public Bitmap rightBitmap;

    public int maxValue = 120;
    public int minValue = 0;
    /**
     * Smallest allowed thumb distance in value units; onTouchEvent turns it into pixels with
     * integer math, e.g. barWidth 600 and range 120 give 600*10/120 = 50 px.
     */
    public final int minGap = 10;
    public int tickStep = 10;
    public final int rulerHeight;//表尺高度（含刻度）

    public final int rangeColor = Color.RED;
    public List<Object> fillBlocks = new ArrayList<>();
    /**
     * Milliseconds; a currentTime of 0 means onDraw draws no marker.
     */
    public Long startTime = 0L;
    public Long currentTime = 0L;

    /**
     * Vertical centre of the bar: half of the larger of lineHeight and the configured thumb
     * height.
     */
    public final float centerY;


    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 1.5 gives (int) 15.5 = 15.
     */
    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public DoubleSlideSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSlideSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Tick and text heights start at their defaults; attributes may override them
        tickHeight = dp2px(getContext(), 20);
        timeTextHeight = dp2px(getContext(), 14);
        bitmapHeight = dp2px(getContext(), 20);
        bitmapWidth = dp2px(getContext(), 20);

        // Only attributes actually set are visited, so the defaults assigned above survive when
        // absent; lineHeight has no such default and stays 0 unless given.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSlideSeekBar, defStyleAttr, 0);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attrIndex = typedArray.getIndex(i);
            if (attrIndex == R.styleable.DoubleSlideSeekBar_lineHeight) {
                lineHeight = (int) typedArray.getDimension(attrIndex, dp2px(getContext(), 10));
            } else if (attrIndex == R.styleable.DoubleSlideSeekBar_imageLow) {
                leftBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attrIndex, 0));
            } else if (attrIndex == R.styleable.DoubleSlideSeekBar_imageBig) {
                rightBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attrIndex, 0));
            } else if (attrIndex == R.styleable.DoubleSlideSeekBar_imageheight) {
                bitmapHeight = (int) typedArray.getDimension(attrIndex, dp2px(getContext(), 20));
            } else if (attrIndex == R.styleable.DoubleSlideSeekBar_tickheight) {
                tickHeight = (int) typedArray.getDimension(attrIndex, dp2px(getContext(), 20));
            } else if (attrIndex == R.styleable.DoubleSlideSeekBar_timetextheight) {
                timeTextHeight = (int) typedArray.getDimension(attrIndex, dp2px(getContext(), 14));
            } else if (attrIndex == R.styleable.DoubleSlideSeekBar_imagewidth) {
                bitmapWidth = (int) typedArray.getDimension(attrIndex, dp2px(getContext(), 20));
            } else if (attrIndex == R.styleable.DoubleSlideSeekBar_hasRule) {
                hasRule = typedArray.getBoolean(attrIndex, false);
            } else if (attrIndex == R.styleable.DoubleSlideSeekBar_ruleTextColor) {
                ruleTextColor = typedArray.getColor(attrIndex, Color.BLUE);
            } else if (attrIndex == R.styleable.DoubleSlideSeekBar_bgColor) {
                bgColor = typedArray.getColor(attrIndex, Color.BLUE);
            } else if (attrIndex == R.styleable.DoubleSlideSeekBar_equal) {
                tickStep = typedArray.getInt(attrIndex, 10);
            } else if (attrIndex == R.styleable.DoubleSlideSeekBar_ruleTextSize) {
                // Fallback is 10sp, scaled with scaledDensity so it follows the user font size.
                ruleTextSize = typedArray.getDimensionPixelSize(attrIndex, (int) (10 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
            } else if (attrIndex == R.styleable.DoubleSlideSeekBar_bigValue) {
                maxValue = typedArray.getInteger(attrIndex, 100);
            } else if (attrIndex == R.styleable.DoubleSlideSeekBar_smallValue) {
                minValue = typedArray.getInteger(attrIndex, 100);
            }
        }
        typedArray.recycle();
        // Computed after the attribute loop so overridden tick and text heights count.
        rulerHeight = tickHeight + timeTextHeight;

        int bitmapSize = bitmapHeight;

        leftPadding = dp2px(getContext(), 15);
        rightPadding = dp2px(getContext(), 15);

        startTime = System.currentTimeMillis();

        // Thumbs not set by attribute fall back to the bundled drawables.
        if (leftBitmap == null) {
            leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.play_back_left);
        }
        if (rightBitmap == null) {
            rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.play_back_right);
        }

        // Scale factors map the left bitmap's source size onto bitmapWidth x bitmapSize, e.g. a 60
        // px source with a 40 px target gives 0.667.
        thumbHeight = leftBitmap.getHeight();
        thumbWidth = leftBitmap.getWidth();
        float scaleWidth = (float) bitmapWidth / thumbWidth;
        float scaleHeight = (float) bitmapSize / thumbHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        leftBitmap = Bitmap.createBitmap(leftBitmap, 0, 0, thumbWidth, thumbHeight, matrix, true);
        // The right bitmap is cut with the left bitmap's width and height, so it must be at least
        // that large or createBitmap throws IllegalArgumentException.
        rightBitmap = Bitmap.createBitmap(rightBitmap, 0, 0, thumbWidth, thumbHeight, matrix, true);
        // Re-read after scaling so touch tests and drawing use the scaled size.
        thumbHeight = leftBitmap.getHeight();
        thumbWidth = leftBitmap.getWidth();

        // Placeholder positions; onMeasure moves the thumbs once the real geometry differs.
        leftThumbX = minX;
        rightThumbX = maxX;
        leftValue = minValue;
        rightValue = maxValue;
        centerY = Math.max(lineHeight, bitmapSize) / 2f;
    }

    /**
     * Linear map from pixels to values, e.g. minX 50, barWidth 600, range 0..120 and leftThumbX
     * 200 give 150*120/600 = 30.
     */
    public final void updateValues() {
        leftValue = ((leftThumbX - minX) * (maxValue - minValue) / (float) barWidth) + minValue;
        rightValue = ((rightThumbX - minX) * (maxValue - minValue) / (float) barWidth + minValue);
    }


    public Long getCurrentTime() {
        return currentTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (bgPaint == null) {
            bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        // Alpha and colour are reset on every draw because the paint is reused and its colour is
        // changed further down.
        bgPaint.setAlpha(255);
        bgPaint.setColor(bgColor);

        RectF rectF = new RectF();
        // The rounded background runs leftPadding past both bar ends and from the top of the view
        // to the bottom of the line.
        rectF.left = minX - leftPadding;
        rectF.top = 0;

        rectF.right = maxX + leftPadding;
        rectF.bottom = centerY + (lineHeight / 2f);
        canvas.drawRoundRect(rectF, 13f, 13f, bgPaint);


        // Fill blocks are not drawn; a non-empty list raises an error
        if (fillBlocks != null) {
            Iterator<Object> iterator = fillBlocks.iterator();
            if (iterator.hasNext()) {
                throw ReflectionHelpers.throwClassCast(iterator);
            }
        }

        // Black at alpha 178 shades the bar left of the left thumb, but only while the thumb's
        // half-width edge lies right of the background's left edge.
        bgPaint.setColor(Color.argb(178, 0, 0, 0));
        if (leftThumbX - ((bitmapWidth) / 2) > minX - leftPadding) {
            rectF = new RectF();
            rectF.left = minX;
            rectF.top = centerY - (lineHeight / 2f);
            rectF.right = leftThumbX - (bitmapWidth / 2f);
            rectF.bottom = centerY + (lineHeight / 2f);
            canvas.drawRect(rectF, bgPaint);
        }
        // Mirror of the left shading for the part right of the right thumb.
        if (rightThumbX + ((bitmapWidth) / 2) < maxX + leftPadding) {
            rectF = new RectF();
            rectF.left = rightThumbX + (bitmapWidth / 2f);
            rectF.top = centerY - (lineHeight / 2f);
            rectF.right = maxX;
            rectF.bottom = centerY + (lineHeight / 2f);
            canvas.drawRect(rectF, bgPaint);
        }

        if (borderPaint == null) {
            borderPaint = new Paint();
        }

        int dp1 = dp2px(getContext(), 1);
        borderPaint.setStrokeWidth(dp1);
        borderPaint.setAntiAlias(true);
        // Drawn with a transparent colour, so the stroke leaves the canvas unchanged.
        borderPaint.setColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        rectF = new RectF();
        rectF.left = minX;
        rectF.top = centerY - (lineHeight / 2f);
        rectF.right = minX + barWidth;
        rectF.bottom = centerY + (lineHeight / 2f);
        canvas.drawRect(rectF, borderPaint);


        if (hasRule) {
            if (tickPaint == null) {
                tickPaint = new Paint();
            }
            tickPaint.setStrokeWidth(1);
            tickPaint.setTextSize(ruleTextSize);
            tickPaint.setColor(ruleTextColor);
            tickPaint.setTextAlign(Paint.Align.CENTER);
            tickPaint.setAntiAlias(true);

            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

            // Milliseconds are stripped and written back into startTime, so ticks, labels and the
            // current-time marker all measure from the truncated start.
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(startTime);
            instance.set(Calendar.MILLISECOND, 0);
            startTime = instance.getTime().getTime();

            // Seconds are floored to a multiple of ten, e.g. 12:00:07 becomes 12:00:00.
            instance.set(Calendar.SECOND, instance.get(Calendar.SECOND) / 10 * 10);

            // Seconds from the start to the next ten-second mark: start 12:00:07 gives 10:10 minus
            // 10:07 = 3, while a start exactly on 12:00:10 gives 10, skipping that mark.
            int first = (int) (((instance.getTime().getTime() + 10000L) - startTime) / 1000L);
            float v = tickHeight / 2f;
            int width = dp2px(getContext(), 1);
            float baseY = centerY + (lineHeight / 2f);
            for (int i = first + minValue; i <= maxValue; i += tickStep) {
                // Offset i in seconds scaled onto the bar, e.g. barWidth 600, range 120 and i 3
                // give minX + 15.
                float tickX = minX + barWidth * i * 1f / (maxValue - minValue);
                // The calendar is reset each pass because the minute test needs the start's own
                // second, not the floored one.
                instance.setTimeInMillis(startTime);

                // Offsets that land on a whole minute get a full-height tick and a label, the rest
                // half height; a start second of 7 with i = 53 reaches 60.
                if ((instance.get(Calendar.SECOND) + i) % 60 != 0) {
                    canvas.drawRect(tickX - width / 2f, baseY, tickX + width / 2f, baseY + v, tickPaint);
                } else {
                    canvas.drawRect(tickX - width / 2f, baseY, tickX + width / 2f, baseY + tickHeight, tickPaint);

                    // No label is drawn at i == maxValue, only the tick.
                    if(i != maxValue){
                        // Baseline sits below the tick, lowered by half the text band plus half
                        // the font's top-to-bottom height.
                        double v1 = (tickPaint.getFontMetrics().bottom - tickPaint.getFontMetrics().top) / 2d
                                + ((timeTextHeight / 2d) + (baseY + tickHeight));
                        // The label is the clock time i seconds after the start.
                        String format = dateFormat.format(startTime + 1000 * i);
                        canvas.drawText(format, tickX, (int)(v1), tickPaint);
                    }
                }
            }
        }

        if (currentTime != 0L) {
            if (rangePaint == null) {
                rangePaint = new Paint();
            }
            rangePaint.setColor(rangeColor);
            rangePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            int dp2px = dp2px(getContext(), 1);
            // Elapsed milliseconds mapped onto the bar against maxValue seconds, e.g. barWidth
            // 600, maxValue 120 and 30000 ms elapsed give minX + 150.
            int x = (int) (minX + barWidth * (currentTime - startTime) / (maxValue * 1000f));
            canvas.drawRect(x, centerY - (lineHeight / 2f), x + dp2px, centerY + (lineHeight / 2f), rangePaint);
        }

        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
        }
        // The left bitmap is drawn ending at leftThumbX and the right one starting at rightThumbX,
        // both centred on centerY.
        canvas.drawBitmap(leftBitmap, leftThumbX - thumbWidth, centerY - (bitmapHeight / 2f), bitmapPaint);
        canvas.drawBitmap(rightBitmap, rightThumbX, centerY - (bitmapHeight / 2f), bitmapPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calculate width and height
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY takes the larger of the given size and the minimum content width, which is
        // padding plus two thumbs; other modes take the smaller, e.g. AT_MOST 1080 with paddings
        // 45 and thumb 60 gives 210.
        int width = widthSpecMode == MeasureSpec.EXACTLY
                ? Math.max(widthSpecSize, leftPadding + rightPadding + 2 * thumbWidth)
                : Math.min(widthSpecSize, leftPadding + rightPadding + 2 * thumbWidth);


        int oldWidth = barWidth;
        int oldMinX = minX;
        int oldMaxX = maxX;
        // Half a thumb is kept free at each end, e.g. width 1080, paddings 45 and thumb 60 give
        // barWidth 930, minX 75 and maxX 1005.
        barWidth = width - leftPadding - rightPadding - thumbWidth;
        minX = leftPadding + thumbWidth / 2;
        maxX = minX + barWidth;
        // Thumbs are re-placed only when the geometry changed; values are cast to int first, so
        // fractional parts are dropped.
        if (oldWidth != barWidth || oldMinX != minX || oldMaxX != maxX) {
            leftThumbX = minX + ((int) (((int) leftValue - minValue) * 1d / (maxValue - minValue) * barWidth));
            rightThumbX = minX + ((int) (((int) rightValue - minValue) * 1d / (maxValue - minValue) * barWidth));
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int dp2 = dp2px(getContext(), 2);
        // Height covers the bar bottom plus the ruler band, counted even without a ruler, plus 4dp
        // in total.
        int height = (int) ((heightSpecMode == MeasureSpec.EXACTLY
                ? Math.max(heightSpecSize, lineHeight / 2d + centerY + rulerHeight)
                : Math.min(heightSpecSize, lineHeight / 2d + centerY + rulerHeight)) + 2 * dp2);

        setMeasuredDimension(width, height);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch must lie within half a thumb height of centerY and within 1.5 thumb
                // widths of a thumb's centre; the left thumb is checked first, so it wins when
                // both match.
                boolean isTouchY = Math.abs(y - centerY) < (thumbHeight / 2);
                boolean isTouchLeft = Math.abs(x - (leftThumbX - thumbWidth / 2)) < thumbWidth * (3 / 2d);
                boolean isTouchRight = Math.abs(x - (rightThumbX + thumbWidth / 2)) < thumbWidth * (3 / 2d);

                if (isTouchY) {
                    if (isTouchLeft) {
                        draggingLeft = true;
                        return true;
                    } else if (isTouchRight) {
                        draggingRight = true;
                        return true;
                    }
                }
                // DOWN is consumed even off the thumbs so the gesture's later events still arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    // The left thumb stays left of the right thumb and may go half a thumb past
                    // minX before being clamped to minX.
                    if (x <= rightThumbX && x >= minX - thumbWidth / 2) {
                        // Moves that would bring the thumbs closer than minGap are ignored,
                        // leaving the thumb where it was.
                        if (rightThumbX - x >= barWidth * minGap / (maxValue - minValue)) {
                            leftThumbX = (int) x;
                            if (leftThumbX < minX) {
                                leftThumbX = minX;
                            }
                            // Redraw is posted, then the values are refreshed from the new pixel
                            // position.
                            postInvalidate();
                            updateValues();
                        }
                    }
                    return true;
                } else if (draggingRight) {
                    if (x >= leftThumbX && x <= maxX + thumbWidth / 2) {
                        if (x - leftThumbX >= barWidth * minGap / (maxValue - minValue)) {
                            rightThumbX = (int) x;
                            if (rightThumbX > maxX) {
                                rightThumbX = maxX;
                            }
                            postInvalidate();
                            updateValues();
                        }
                    }
                    return true;
                }
                // With no thumb dragged, MOVE falls through to the final return true.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing or cancelling ends both drags; the next DOWN must hit a thumb again.
                draggingLeft = draggingRight = false;
                return true;
        }
        return true;
    }

    /**
     * The list is stored by reference and read on every draw; null is accepted since onDraw checks
     * for it.
     */
    public void setFillBlockList(List<Object> elements) {
        this.fillBlocks = elements;
    }

    public void setOnRangeListener(OnRangeListener listener) {
    }

    /**
     * updateValues recomputes values from the current thumb pixels; the redraw places ticks,
     * labels and the marker against the new start.
     */
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
        updateValues();
        postInvalidate();
    }

    /**
     * Setting 0 hides the marker on the next draw.
     */
    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;

        postInvalidate();
    }

}
