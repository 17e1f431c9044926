/*
 * A CheckTextButton that shrinks its text one pixel at a time until it fits on one line inside the
 * padded width, without going below a minimum size set in XML. The size set in XML or through
 * setTextSize is kept as the starting point for every fit. The fit is recomputed when the width
 * changes, when the text changes and when a new size is set.
 */
package hik.common.os.axalarmmodule.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import hik.common.os.axalarmmodule.common.R;

/**
 * description : 文字会自适应单行的 Button
 */
public class AutoCheckTextSizeButton extends CheckTextButton {
    /**
     * Starting size in pixels for each fit. Only the constructor and setTextSize write it, so a
     * shrunken size never becomes the new start.
     */
    private float mDefaultTextSize;
    /**
     * Minimum size in pixels. It is 0 when the attribute is unset, and in that case the first fit
     * stores its result here.
     */
    private float mMinTextSize;
    private TextPaint mTempTextPaint;

    public AutoCheckTextSizeButton(Context context) {
        this(context, null);
    }

    public AutoCheckTextSizeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoCheckTextSizeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoTextSizeView, defStyleAttr, 0);
        mMinTextSize = ta.getDimension(R.styleable.AutoTextSizeView_minTextSize, 0);
        ta.recycle();
        mTempTextPaint = new TextPaint();
        mDefaultTextSize = getTextSize();

    }

    /**
     * 自动调节文字大小以适应单行显示
     */
    private void computeTextSize() {
        int width = getMeasuredWidth();
        // Before the first layout the measured width is 0, so no fit is tried until onSizeChanged
        // reports a real width.
        if (width == 0) {
            return;
        }
        String text = getText().toString();
        float _defaultTextSize = mDefaultTextSize;
        TextPaint tempTextPaint = mTempTextPaint;
        tempTextPaint.set(getPaint());
        tempTextPaint.setTextSize(_defaultTextSize);
        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        float needWidth = tempTextPaint.measureText(text);
        // Example: start 20px, minimum 12px, 100px available, and the text measures 120px at 20px.
        // The loop steps down until the text fits. If even 12px is too wide, the loop ends at 11
        // and the max below lifts it back to 12, so the text stays wider than the space.
        while (_defaultTextSize >= mMinTextSize && availableWidth < needWidth) {
            _defaultTextSize--;
            tempTextPaint.setTextSize(_defaultTextSize);
            needWidth = tempTextPaint.measureText(text);
        }
        // With no minimum set, the first fitted size becomes the minimum, and later fits never go
        // below it. If the first text already fits, that minimum is the full starting size.
        if (mMinTextSize == 0) {
            mMinTextSize = _defaultTextSize;
        }
        float textSize = Math.max(_defaultTextSize, mMinTextSize);
        // Calls the super method so the starting size in mDefaultTextSize is not overwritten by
        // the fitted size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        if (w != oldW) {
            computeTextSize();
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        computeTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize returns pixels whatever unit was passed, so the starting size is always
        // stored in pixels.
        mDefaultTextSize = getTextSize();
        computeTextSize();
    }
}
