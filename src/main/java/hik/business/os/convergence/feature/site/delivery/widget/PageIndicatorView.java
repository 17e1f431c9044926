/*
 * A centered horizontal strip of dots in which one dot marks the selected page. The constructor
 * converts the dp defaults to pixels and builds one square layout for the dots. setSelectedPage
 * then gives every dot in the list that layout, paints the dot at the given index red and paints
 * the rest grey.
 */
package hik.business.os.convergence.feature.site.delivery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import ezpm.density.DensityUtils;

import hik.business.os.convergence.R;

import java.util.ArrayList;

public class PageIndicatorView extends LinearLayout {
    public final Context context;
    /**
     * These sizes start as dp values and hold pixels once the three-argument constructor has
     * converted them; both shorter constructors delegate to it.
     */
    public int indicatorSize = 24;
    public int dotSpacing = 8;
    public ArrayList dots = null;
    public LayoutParams dotLayoutParams = null;
    public int dotSize = 6;

    public void setSelectedPage(int index) {
        for (int i = 0; i < dots.size(); i++) {
            ((View) dots.get(i)).setLayoutParams(dotLayoutParams);
            // Only an exact match turns red, so an index of -1, or one at or past the list size,
            // leaves every dot grey.
            if (i == index) {
                ((View) dots.get(i)).setBackgroundResource(R.drawable.shape_red_dot);
            } else {
                ((View) dots.get(i)).setBackgroundResource(R.drawable.shape_grey_dot);
            }
        }
    }

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        indicatorSize = DensityUtils.dpToPx(context, indicatorSize);
        dotSize = DensityUtils.dpToPx(context, dotSize);
        dotSpacing = DensityUtils.dpToPx(context, dotSpacing);
        // Built after the conversion, so width and height are dotSize in pixels; the same instance
        // is applied to every dot.
        dotLayoutParams = new LayoutParams(dotSize, dotSize);
    }
}
