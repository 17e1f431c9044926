/*
 * All behaviour comes from CompoundButton. The class only supplies the three view constructors,
 * each shorter one chaining down to super with null attributes and a zero default style.
 */
package hik.common.os.axalarmmodule.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * description : 可选中的文字按钮：每次点击切换选中状态，并通知 OnCheckedChangeListener（无勾选图标，只显示文字）
 */
public class CheckTextButton extends CompoundButton {

    public CheckTextButton(Context context) {
        this(context, null);
    }

    public CheckTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
