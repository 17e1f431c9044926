package hik.common.os.deviceaccess.base.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The underlined text view under the name the device-access layouts inflate; the drawing is the
 * shared one of the convergence widget.
 */
public class BottomLineTextView extends hik.business.os.convergence.component.widget.BottomLineTextView {

    public BottomLineTextView(Context context) {
        super(context);
    }

    public BottomLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
