/*
 * Context extension helpers that convert between dp, sp and pixels using the current display
 * metrics, and read the status bar and navigation bar heights from the platform's own dimension
 * resources. The status bar helpers build on dp2px and px2dp, so their results follow the same
 * metrics.
 */
package hik.common.os.flutterwebviewupdate.utils

import android.content.Context
import android.util.TypedValue

fun Context.dp2px(dpValue: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.displayMetrics)
}


fun Context.px2dp(pxValue: Float): Float {
    val displayMetrics = resources.displayMetrics
    // Adding 0.5 makes a later toInt round half up: 75 px at density 2 gives 38.0, which truncates
    // to 38 rather than 37.
    return (pxValue / displayMetrics.density + 0.5f)
}

fun Context.sp2px(spValue: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, resources.displayMetrics)
}

fun Context.px2sp(pxValue: Float): Float {
    val displayMetrics = resources.displayMetrics
    return pxValue / displayMetrics.scaledDensity + 0.5f
}

fun Context.getStatusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    var statusBarHeight = resources.getDimensionPixelSize(resourceId)
    // A non-positive system value is replaced by 24 dp converted to pixels.
    if (statusBarHeight <= 0) {
        statusBarHeight = dp2px(24f).toInt()
    }
    return statusBarHeight
}

fun Context.getStatusBarHeightDp(): Int =
        px2dp(getStatusBarHeight().toFloat()).toInt()

fun Context.getNavigationBarHeight(): Int {
    var navigationBarHeight = 0
    val hasNavigationBar = applicationContext.resources.getIdentifier("config_showNavigationBar", "bool", "android")
    // Returns 0 unless the platform flag resource exists and is true.
    if (hasNavigationBar != 0 && applicationContext.resources.getBoolean(hasNavigationBar)) {
        val resourceId =
                applicationContext.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        navigationBarHeight = applicationContext.resources.getDimensionPixelSize(resourceId)
    }
    return navigationBarHeight
}
