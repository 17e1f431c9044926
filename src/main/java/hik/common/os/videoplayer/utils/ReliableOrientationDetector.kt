/*
 * Decides portrait or landscape from the window's measured width and height, checked against the
 * configuration value.
 */
package hik.common.os.videoplayer.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics

object ReliableOrientationDetector {

    /**
     * Non-activity contexts get the configuration value. Otherwise a defined measurement wins, and
     * a disagreement is logged: configuration portrait with bounds of 2400x1080 returns landscape.
     */
    fun getReliableOrientation(context: Context): Int {
        val fromConfig = context.resources.configuration.orientation

        if (context !is Activity) return fromConfig

        val fromSize = getScreenOrientation(context)

        if (fromSize == fromConfig) return fromSize
        if (fromSize == Configuration.ORIENTATION_UNDEFINED) return fromConfig

        LogUtils.w("ReliableOrientationDetector", "Detection conflict: size=$fromSize, rotation=$fromConfig")
        return fromSize
    }

    fun getScreenOrientation(activity: Activity): Int {
        return try {
            // API 30 and above read the current window bounds. Older versions read the display's
            // real size, which includes system bars.
            val bounds = if (Build.VERSION.SDK_INT >= 30) {
                activity.windowManager.currentWindowMetrics.bounds
            } else {
                val metrics = DisplayMetrics()
                activity.windowManager.getDefaultDisplay().getRealMetrics(metrics)
                Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
            }

            when {
                // A square area, or an exception while measuring, gives undefined, so the caller
                // falls back to the configuration.
                bounds.width() > bounds.height() -> Configuration.ORIENTATION_LANDSCAPE
                bounds.height() > bounds.width() -> Configuration.ORIENTATION_PORTRAIT
                else -> Configuration.ORIENTATION_UNDEFINED
            }
        } catch (e: Exception) {
            LogUtils.w("ReliableOrientationDetector", "getScreenOrientation error: $e")
            Configuration.ORIENTATION_UNDEFINED
        }
    }

}
