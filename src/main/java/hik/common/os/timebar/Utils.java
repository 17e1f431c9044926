package hik.common.os.timebar;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Unit conversions and layout helpers shared by the time bars.
 */
final class Utils {

    private Utils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Maps a fraction to a y inside a band of the given height that keeps margin free at its top
     * and bottom: 0 gives startY, the top of the band, and 1 gives startY + height - 2 * margin.
     */
    public static float interpolate(float height, int margin, float fraction, float startY) {
        return startY + fraction * (height - 2f * margin);
    }
}
