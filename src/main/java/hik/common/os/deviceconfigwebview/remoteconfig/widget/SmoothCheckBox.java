package hik.common.os.deviceconfigwebview.remoteconfig.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The round check box under the name the remote-config layouts inflate; drawing, animation and
 * listener are those of the common widget.
 */
public class SmoothCheckBox extends hik.common.os.commonwidget.checkbox.SmoothCheckBox {

    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
