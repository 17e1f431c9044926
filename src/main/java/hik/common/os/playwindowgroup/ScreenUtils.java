/*
 * Static helpers that report the full display size in pixels through Display.getRealSize, which
 * includes areas taken by system bars. Each returns -1 when the context gives no WindowManager.
 */
package hik.common.os.playwindowgroup;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

class ScreenUtils {
    public ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // -1 tells callers that no WindowManager was available; otherwise the result is a real
        // pixel size.
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }
}
