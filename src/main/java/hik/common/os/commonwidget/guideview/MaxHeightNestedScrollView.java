/*
 * A NestedScrollView that can cap its own height: a pixel limit, read from the maxHeight styleable
 * attribute at construction or set later in pixels or density units, replaces the parent's height
 * constraint with an AT_MOST spec when measuring. A limit of zero or below leaves the parent's
 * spec untouched.
 */
package hik.common.os.commonwidget.guideview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import hik.common.os.commonwidget.R;

public class MaxHeightNestedScrollView extends NestedScrollView {

    /**
     * Pixel cap on the view's height; init overwrites the -1 with 0 when the attribute is absent,
     * and both values disable the cap.
     */
    private int maxHeight = -1;

    public MaxHeightNestedScrollView(@NonNull Context context) {
        this(context, null, 0);
    }

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView, defStyleAttr,
                        0);
        // Defaults to 0 when the layout sets no maxHeight, so the parent's height spec is used as
        // given.
        maxHeight = a
                .getDimensionPixelSize(R.styleable.MaxHeightNestedScrollView_maxHeight, 0);
        a.recycle();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * When a cap is set, the parent's spec is discarded whatever its mode, so an EXACTLY 1000 spec
     * with maxHeight 400 becomes AT_MOST 400.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置了最大高度时，高度最多为 maxHeight
        heightMeasureSpec = maxHeight > 0
                ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Nothing here triggers a new layout, so the value is applied on the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxHeightDensity(int maxHeightDensity) {
        DisplayMetrics metric = getContext().getResources().getDisplayMetrics();
        // Converts dp to px and truncates, so 200 at density 2.75 gives 550 and 3 at density 1.5
        // gives 4.
        this.maxHeight = (int) ((float) maxHeightDensity * metric.density);
    }
}
