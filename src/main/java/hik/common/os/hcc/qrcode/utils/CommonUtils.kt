/*
 * Converts dp to pixels using the display density, rounding to nearest for positive values: 10dp
 * at density 2.75 gives 28.
 */
package hik.common.os.hcc.qrcode.utils

import android.content.Context

object CommonUtils {
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
