package hik.common.os.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the drop-down menu (drop_menu_list): a ListView whose height adapts to its items.
 * Measured inside the menu's popup, a plain ListView with wrap_content would take the height of
 * one item only; this one measures all of them.
 */
public class AdaptWithListView extends ListView {

    public AdaptWithListView(Context context) {
        super(context);
    }

    public AdaptWithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptWithListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can carry, so every item is measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
