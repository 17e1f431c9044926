/*
 * Each of the three constructors passes its arguments unchanged to the matching ClearEditText
 * constructor, so this widget adds no state or behaviour of its own; clearing and drawing come
 * entirely from ClearEditText.
 */
package hik.common.os.deviceaccess.base.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import hik.common.os.commonwidget.edittext.ClearEditText;

/**
 * The clearable edit text under the name the device-access layouts inflate.
 */
public class HikClearEditText extends ClearEditText {

    public HikClearEditText(Context context) {
        super(context);
    }

    public HikClearEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HikClearEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
