/*
 * Hosts the video wall player in a portrait-only window whose content is drawn behind transparent,
 * still-visible status and navigation bars. Every orientation hook and configuration change ends
 * in lockPortrait. The bar styling is reapplied on create, resume and configuration change, so
 * later window changes do not leave it stale.
 */
package hik.common.os.videoplayer.view.videowall

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.databinding.OsvpVideoWallActivityBinding
import hik.common.os.videoplayer.view.base.BasePlayActivity
import hik.common.os.videoplayer.view.base.BasePlayFragment

class OSVPVideoWallActivity : BasePlayActivity<OsvpVideoWallActivityBinding>() {
    override fun playFragmentContainerRes(): Int {
        return R.id.video_wall_root_layout
    }

    override fun createPlayFragment(): BasePlayFragment {
        return OSVPVideoWallFragment.newInstance()
    }

    override fun forcePortrait() {
        lockPortrait()
    }

    /**
     * Landscape requests are also answered with portrait, so the base class cannot rotate the wall
     * through this hook.
     */
    override fun forceLandscape() {
        lockPortrait()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        lockPortrait()
        applyVideoWallImmersiveBars()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Auto-rotation is disabled and portrait is requested before super.onCreate, so both are
        // in place while the base class runs its own creation.
        isAutoRotateAllow = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        lockPortrait()
        applyVideoWallImmersiveBars()
        // Marks the start of the video wall preview display for analytics, once per activity
        // creation.
        VideoAnalytics.videoWallPreviewVideoShowBeginTime()
    }

    override fun onResume() {
        super.onResume()
        applyVideoWallImmersiveBars()
    }

    private fun lockPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun applyVideoWallImmersiveBars() {
        // Content is laid out edge to edge. The fullscreen and translucent-status flags are
        // cleared and bar-background drawing is enabled because the transparent bar colours set
        // next only take effect with that combination.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q the system may draw a contrast scrim behind a transparent navigation
            // bar; turning it off keeps the bar fully transparent.
            window.isNavigationBarContrastEnforced = false
        }
        // This assigns rather than combines, so any flags set earlier on the decor view, such as
        // light-bar flags, are dropped here.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        controller.show(WindowInsetsCompat.Type.statusBars())
        controller.show(WindowInsetsCompat.Type.navigationBars())
        controller.isAppearanceLightStatusBars = false
        controller.isAppearanceLightNavigationBars = false
        applyDarkSystemBarIcons()
    }

    /**
     * Clears the light-bar appearance in two ways. The deprecated decor-view flags are each masked
     * out with their inverse, so other flags survive. From Android R the platform insets
     * controller is also used, where value 0 with a mask covering both appearances switches both
     * off.
     */
    @Suppress("DEPRECATION")
    private fun applyDarkSystemBarIcons() {
        val sdkInt = Build.VERSION.SDK_INT
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        if (sdkInt >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        }
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): OsvpVideoWallActivityBinding {
        return OsvpVideoWallActivityBinding.inflate(layoutInflater)
    }

    override fun initListener() {
    }

}
