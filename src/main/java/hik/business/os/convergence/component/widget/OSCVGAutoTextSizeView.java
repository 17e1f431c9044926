/*
 * Shrinks the text size in whole-pixel steps until the text, measured on one line, fits the padded
 * width times maxLines, and never goes below the minTextSize attribute. currentTextSize holds the
 * size that was asked for, so every pass starts from it and the text can grow back. A width
 * change, a text change and setTextSize each start a pass, and onMeasure restores the asked size
 * before an AT_MOST measure.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import hik.business.os.convergence.R;

public class OSCVGAutoTextSizeView extends TextView {
    public final float minTextSize;
    /**
     * Requested size in px; adjustTextSize writes through super.setTextSize so this keeps the
     * unshrunk value.
     */
    public float currentTextSize;
    public final TextPaint textPaint;
    public int maxLines;

    public OSCVGAutoTextSizeView(Context context) {
        this(context, null);
    }

    public OSCVGAutoTextSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OSCVGAutoTextSizeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The field has no initializer, so a value stored by setMaxLines while the super
        // constructor runs is kept; zero means none was set, and one line is assumed.
        if (maxLines == 0)
            maxLines = 1;
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoTextSizeView, defStyle, 0);
        minTextSize = typedArray.getDimension(R.styleable.AutoTextSizeView_minTextSize, 0);
        typedArray.recycle();
        textPaint = new TextPaint();
        currentTextSize = getTextSize();
    }

    public final void adjustTextSize() {
        final int width = getMeasuredWidth();
        // Before the first measure the width is 0, so calls made during construction, while
        // textPaint is still unset, return here.
        if (width == 0)
            return;
        final String text = getText().toString();
        float textSize = currentTextSize;
        final TextPaint paint = getPaint();
        final TextPaint textPaint = this.textPaint;
        textPaint.set(paint);
        textPaint.setTextSize(textSize);
        final int availableWidth = (width - getPaddingLeft() - getPaddingRight()) * maxLines;
        // Example: minTextSize 12, start 14, and the text never fits: 14, 13, 12, then 11 ends the
        // loop, and the next line clamps back to 12.
        while (textSize >= minTextSize && availableWidth < textPaint.measureText(text)) {
            --textSize;
            textPaint.setTextSize(textSize);
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max((textSize), minTextSize));
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With a wrap-content width the view is measured at the full requested size, not the last
        // shrunk one.
        if (widthMode == MeasureSpec.AT_MOST)
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width != oldWidth)
            adjustTextSize();
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize();
    }

    @Override
    public void setMaxLines(final int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
    }

    @Override
    public final void setTextSize(final int unit, final float size) {
        super.setTextSize(unit, size);
        currentTextSize = getTextSize();
        adjustTextSize();
    }
}
