/*
 * Chooses a camera size from the screen metrics: the short side is capped at 1080, and the long
 * side follows 4:3 when the short-to-long ratio exceeds 0.7, otherwise 16:9.
 */
package hik.common.os.hcc.qrcode.camera;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

public class CameraSizeUtils {

    public static Size getSize(final Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        String.format("displayMetrics:%d x %d", screenWidth, screenHeight);

        int width;
        int height;
        // Example: a 1080x2340 portrait screen has ratio 0.46, giving width 1080 and height
        // 1080/9*16 = 1920; a 1200x1600 screen has ratio 0.75, giving 1080x1440.
        if (screenWidth < screenHeight) { // 手机竖着
            width = Math.min(screenWidth, 1080);
            if ((float) screenWidth / screenHeight > 0.7f) {
                height = (int) (width / 3.0f * 4.0f);
            } else {
                height = (int) (width / 9.0f * 16.0f);
            }
        } else {
            height = Math.min(screenHeight, 1080);
            if ((float) screenHeight / screenWidth > 0.7f) {
                width = (int) (height / 3.0f * 4.0f);
            } else {
                width = (int) (height / 9.0f * 16.0);
            }
        }

        Size size = new Size(width, height);

        size.getWidth();
        size.getHeight();
        return size;
    }
}
