/*
 * Context extensions that convert between dp, sp and pixels, and that read the physical screen
 * width.
 */
package hik.common.os.scanqrcode.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

fun Context.dpToPx(dpValue: Float): Int {
    val metrics = resources.displayMetrics
    // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
    // 0.5 = 28 px.
    return (dpValue * metrics.density + 0.5f).toInt()
}

fun Context.pxToDp(pxValue: Float): Int {
    val metrics = resources.displayMetrics
    return (pxValue / metrics.density + 0.5f).toInt()
}

fun Context.spToPx(spValue: Float): Int {
    val metrics = resources.displayMetrics
    return (spValue * metrics.scaledDensity + 0.5f).toInt()
}

/**
 * 获取屏幕的宽度
 */
fun Context.getScreenWidth(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // getRealSize reports the full display size, including areas used by system bars.
    val point = Point().also { wm.defaultDisplay.getRealSize(it) }
    return point.x
}
