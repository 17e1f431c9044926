package hik.common.os.commonwidget.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/**
 * Screen measures in pixels. getScreenWidth/getScreenHeight are the full physical display (system
 * bars included); getHeight is the height the app's windows get. The dialogs subtract the bottom
 * bar (getToolBarHeight), the notch and the status bar from the full height themselves.
 */
object ScreenUtils {

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return context.resources.displayMetrics.widthPixels
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.x
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return context.resources.displayMetrics.heightPixels
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.y
    }

    @JvmStatic
    fun getHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = systemDimen(context, "status_bar_height")

    /**
     * The system's bottom bar (navigation bar); 0 where the system declares none.
     */
    @JvmStatic
    fun getToolBarHeight(context: Context): Int = systemDimen(context, "navigation_bar_height")

    private fun systemDimen(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
