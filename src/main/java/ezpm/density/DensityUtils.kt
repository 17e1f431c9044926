package ezpm.density

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.Window

/**
 * dp to pixel conversion and screen facts. The forms without a context use the system display
 * metrics, which match the app's unless the app overrides its density.
 */
object DensityUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = toPx(context.resources.displayMetrics, dp)

    @JvmStatic
    fun dp2px(dp: Float): Int = toPx(Resources.getSystem().displayMetrics, dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dip2px(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    /** True when the window's display has a cutout (notch); always false before Android 9. */
    @JvmStatic
    fun hasNotch(window: Window?): Boolean {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false
        }
        return window.decorView.rootWindowInsets?.displayCutout != null
    }

    /** Height of the top cutout area, which the status bar covers: the status bar height. */
    @JvmStatic
    fun getNotchHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    // Rounds half up, so 1.5 px becomes 2 px.
    private fun toPx(metrics: DisplayMetrics, dp: Float): Int = (dp * metrics.density + 0.5f).toInt()
}
