package hik.common.os.commonwidget.wheelview.util;

import android.content.Context;

/**
 * Sizes for the wheel widgets.
 */
public final class WheelUtils {

    private WheelUtils() {
    }

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
