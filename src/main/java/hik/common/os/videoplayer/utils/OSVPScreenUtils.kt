/*
 * Tells whether the screen is landscape or portrait. With a context it compares
 * ReliableOrientationDetector's result with the Configuration constants; without one it falls back
 * to AppUtils2 defaults.
 */
package hik.common.os.videoplayer.utils

import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import app.core.AppUtils2

object OSVPScreenUtils {

    fun isLandscape(context: Context?): Boolean {
        return if (context == null) {
            AppUtils2.isLandscapeDefault()
        } else {
            // Any value other than the two constants makes both this check and isPortrait false.
            ReliableOrientationDetector.getReliableOrientation(context) == Configuration.ORIENTATION_LANDSCAPE
        }
    }

    fun isPortrait(context: Context?): Boolean {
        return if (context == null) {
            AppUtils2.isPortraitDefault()
        } else {
            ReliableOrientationDetector.getReliableOrientation(context) == Configuration.ORIENTATION_PORTRAIT
        }
    }

    fun Fragment.isLandscape(): Boolean = isLandscape(context)

    fun Fragment.isPortrait(): Boolean = isPortrait(context)
}
