/*
 * Subclasses the common-widget clear edit text without adding behaviour, and each of the three
 * constructors passes its arguments straight to the matching superclass constructor.
 */
package hik.common.os.hcc.tableitemview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The clearable edit text under the name the table-item layout inflates.
 */
public class ClearEditText extends hik.common.os.commonwidget.edittext.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument form, with attrs taken from the XML tag.
     */
    public ClearEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
