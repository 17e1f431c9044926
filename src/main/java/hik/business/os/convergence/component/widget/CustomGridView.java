/*
 * A GridView whose measuring ignores any height limit from its parent, so it reports the height of
 * all its rows.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //自定义大小，使界面全部展开
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Shifting by two leaves room for the mode bits at the top of a MeasureSpec, giving its
        // largest size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public CustomGridView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
