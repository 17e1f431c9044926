/*
 * Applies edge-to-edge system-bar styling with a black background on API 35 and above, and does
 * nothing on older releases. It lets content draw under the bars, then either hides all system
 * bars or shows the status and navigation bars. It then turns light icon appearance off through
 * both the compat controller and the platform insets controller.
 */
package hik.common.os.videoplayer.view.access

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.WindowInsetsController

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object OSVPAccessSystemBarCompatHelper {

    fun applyForApi35Plus(activity: Activity, hideSystemBars: Boolean) {
        if (Build.VERSION.SDK_INT < 35) {
            return
        }
        val window = activity.window
        val decorView = window.decorView

        // 内容延伸到系统栏下方，并保持黑色背景。
        WindowCompat.setDecorFitsSystemWindows(window, false)
        decorView.setBackgroundColor(Color.BLACK)

        val controller = WindowCompat.getInsetsController(window, decorView)
        // Hidden bars reappear only transiently on swipe; visible bars use the show-by-swipe
        // behaviour.
        controller.systemBarsBehavior = if (hideSystemBars) {
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
        }
        if (hideSystemBars) {
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            // Status and navigation bars are shown by separate calls rather than one systemBars
            // call.
            controller.show(WindowInsetsCompat.Type.statusBars())
            controller.show(WindowInsetsCompat.Type.navigationBars())
        }
        // 黑色方案下图标统一走浅色，避免在深色背景上不可见。
        controller.isAppearanceLightStatusBars = false
        controller.isAppearanceLightNavigationBars = false
        if (Build.VERSION.SDK_INT >= 30) {
            // A value of 0 with both flags as mask clears just those two appearance bits; the safe
            // call skips this when the platform controller is null.
            window.insetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS or WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        }
    }
}
