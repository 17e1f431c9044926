/*
 * Grid view whose measured height grows to fit every row, so it can sit inside a ScrollView
 * without scrolling itself.
 */
package hik.business.os.convergence.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @Description: ScrollView中使用的GridView，高度随内容全部展开
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置不出现滚动效果
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE
                >> 2, MeasureSpec.AT_MOST);
        // The parent's height spec is dropped; AT_MOST with a size that fits MeasureSpec's size
        // bits lets the grid lay out all of its rows.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
