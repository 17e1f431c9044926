/*
 * Indeterminate progress bar that spins a CircleSpinnerContainer in the color from the
 * Loading_Color attribute, white when unset. Every constructor ends in the four-argument one,
 * which installs the spinner through the overload below, so the spinner starts at once if the bar
 * is visible. setColor later recolors the installed spinner.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import app.wrappers.CircleSpinnerContainer;

import hik.business.os.convergence.R;

public class CircleLoadingProgressBar extends ProgressBar {
    public int color;

    public CircleSpinnerContainer loadingDrawable;

    public CircleLoadingProgressBar(Context context) {
        this(context, null);
    }

    public CircleLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CircleLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleLoadingProgressBar,
                defStyleAttr, defStyleRes);
        color = array.getColor(R.styleable.CircleLoadingProgressBar_Loading_Color, 0xFFFFFFFF);

        array.recycle();

        CircleSpinnerContainer drawable = new CircleSpinnerContainer();
        drawable.setColor(color);
        // Fixed at 24 by 24 pixels, not scaled by density.
        drawable.setBounds(0, 0, 24, 24);
        setIndeterminateDrawable(drawable);
    }

    public void setColor(int color) {
        this.color = color;
        if (loadingDrawable != null) {
            loadingDrawable.setColor(color);
        }
        invalidate();
    }

    public void setIndeterminateDrawable(CircleSpinnerContainer d) {
        super.setIndeterminateDrawable(d);
        this.loadingDrawable = d;
        // A spinner with color 0 (transparent) takes this bar's color; any other color it already
        // has is kept.
        if (d.getColor() == 0) {
            loadingDrawable.setColor(color);
        }
        // Re-running onSizeChanged with the current size lets ProgressBar fit the new drawable to
        // the view; during construction both sizes are still 0.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        if (getVisibility() == View.VISIBLE) {
            loadingDrawable.start();
        }
    }
}
