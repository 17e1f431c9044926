/*
 * Converts between px, dp and sp with the context's display metrics, finds the Activity behind a
 * View by unwrapping ContextWrapper layers, and reads the status bar height from the platform
 * dimension resource, falling back to 24dp. statusBarHeightDp passes that pixel height back
 * through px2dp.
 */
package hik.common.os.webview.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.View

/**
 * px -> dp
 */
fun Context.px2dp(pxValue: Float): Float {
    // The result is px divided by density plus 0.5, e.g. 90px at density 3.0 gives 30.5.
    val scale = resources.displayMetrics.density
    return pxValue / scale + 0.5f
}

/**
 * dp -> px
 */
fun Context.dp2px(dpValue: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue,
        resources.displayMetrics
    )
}

/**
 * sp -> px
 */
fun Context.sp2px(spValue: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        spValue,
        resources.displayMetrics
    )
}

/**
 * px -> sp
 */
fun Context.px2sp(pxValue: Float): Float {
    val fontScale = resources.displayMetrics.scaledDensity
    return pxValue / fontScale + 0.5f
}

/**
 * View 所在的 Activity
 */
val View.activity: Activity
    get() {
        var context: Context? = context
        // Each pass moves one layer down the baseContext chain. Once the context is neither a
        // wrapper nor null-safe to unwrap, the loop ends and the exception is thrown.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        throw IllegalStateException("View $this is not attached to an Activity")
    }

/**
 * 获取状态栏高度
 */
val Context.statusBarHeight: Int
    get() {
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeightPx = resources.getDimensionPixelSize(resourceId)
        // A non-positive size falls back to 24dp in pixels, e.g. 72 at density 3.0.
        return if (statusBarHeightPx <= 0) dp2px(24f).toInt() else statusBarHeightPx
    }

/**
 * 获取状态栏高度，dp
 */
val Context.statusBarHeightDp: Int
    get() {
        // px2dp adds 0.5 before toInt truncates, which rounds the value, e.g. 72px at density 3.0
        // gives 24.5, which becomes 24.
        return px2dp(statusBarHeight.toFloat()).toInt()
    }
