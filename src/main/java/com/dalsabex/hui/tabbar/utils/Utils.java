/*
 * Converts between dp and pixels using the display density, and reads the default display's width
 * and height in pixels.
 */
package com.dalsabex.hui.tabbar.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class Utils {

    public static float dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The added 0.5 rounds to nearest once the caller casts to int: 10 dp at density 3 gives
        // 30.5, truncating to 30; at density 2.75 it gives 28.0.
        return dp * scale + 0.5f;
    }

    public static float px2dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds the same 0.5, so 45 px at density 3 returns 15.5 rather than 15.
        return px / scale + 0.5f;
    }

    /**
     * 获得屏幕宽度
     */
    public static float getScreenWidth(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获得屏幕高度
     */
    public static float getScreenHeight(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
