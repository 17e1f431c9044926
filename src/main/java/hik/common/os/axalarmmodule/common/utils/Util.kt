/*
 * Stateless helpers for pixel conversion, screen metrics and short toasts, each reading the given
 * Context's resources at call time.
 */
package hik.common.os.axalarmmodule.common.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * 报警模块通用工具：尺寸换算、屏幕尺寸、提示
 */
object Util {

    @JvmStatic
    fun dip2px(context: Context?, dpValue: Float): Int {
        // With no context, the dp value is truncated as if density were 1. Otherwise it rounds to
        // nearest: 10.3dp at density 2.0 gives 20.6 + 0.5 = 21.1, so 21.
        val density = context?.resources?.displayMetrics?.density ?: return dpValue.toInt()
        return (dpValue * density + 0.5f).toInt()
    }

    @JvmStatic
    fun sp2px(context: Context?, spValue: Float): Int {
        // Same rounding as dip2px, but scaledDensity makes the result follow the user's font
        // scale.
        val scaledDensity = context?.resources?.displayMetrics?.scaledDensity ?: return spValue.toInt()
        return (spValue * scaledDensity + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the system dimen is absent, and the height is then reported
        // as 0.
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    @JvmStatic
    fun showToast(context: Context?, content: String?) {
        // A null context or empty text shows no toast at all, not even an empty one.
        if (context == null || content.isNullOrEmpty()) return
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context?, @StringRes resId: Int) {
        if (context == null) return
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
