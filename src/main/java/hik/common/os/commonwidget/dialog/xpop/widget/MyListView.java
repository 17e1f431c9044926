package hik.common.os.commonwidget.dialog.xpop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The option list of the single- and multiple-choice popups (os_cw_single_checked_dialog,
 * os_cw_multiple_checked_dialog); the popups use it as a plain ListView.
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
