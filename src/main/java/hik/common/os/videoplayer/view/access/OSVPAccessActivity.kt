/*
 * Hosts the access-door play fragment and controls its system bars and screen rotation. On create,
 * new intent, resume and configuration change it applies black, edge-to-edge system bars, hidden
 * or shown as OSVPAccessSystemBarPolicy decides for the current orientation. The base full-screen
 * switch is overridden so that it only paints the background black. Rotation listening is gated by
 * OSVPAccessOrientationPolicy, using the pad flag, play resources, operate delegate and preview
 * support. Forced orientations are recorded on the listener before the base class rotates.
 */
package hik.common.os.videoplayer.view.access

import android.content.Intent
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

import com.blankj.utilcode.util.LogUtils

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.databinding.OsvpVideoActivityBinding
import hik.common.os.videoplayer.view.base.BasePlayActivity
import hik.common.os.videoplayer.view.base.BasePlayFragment

/**
 * 门禁播放页宿主 Activity。
 */
class OSVPAccessActivity : BasePlayActivity<OsvpVideoActivityBinding>() {

    /**
     * Created lazily on the first enable, disable or forced-orientation call.
     */
    private val accessOrientationListener by lazy {
        OSVPAccessOrientationListener(this)
    }

    override fun createPlayFragment(): BasePlayFragment = OSVPAccessFragment.newInstance()

    override fun onCreateBinding(savedInstanceState: Bundle?): OsvpVideoActivityBinding {
        return OsvpVideoActivityBinding.inflate(layoutInflater)
    }

    override fun playFragmentContainerRes(): Int = R.id.video_root_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class already sees it during its own creation.
        reInitFragment = true
        super.onCreate(savedInstanceState)
        applyAccessSystemBars()
        // The preview show time is restarted both here and in onNewIntent, so a reused activity
        // measures each new entry.
        VideoAnalytics.accessPreviewVideoShowBeginTime()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        applyAccessSystemBars()
        VideoAnalytics.accessPreviewVideoShowBeginTime()
        // Posted so the fragment expands its layout after the new intent has been handled and the
        // view has had a frame.
        window.decorView.post {
            (playFragment as? OSVPAccessFragment)?.expandLayoutIfNeeded()
        }
    }

    override fun onResume() {
        super.onResume()
        applyAccessSystemBars()
        LogUtils.d(TAG, "onResume applyAccessSystemBars start")
        // 延后到下一帧再刷新标题。
        window.decorView.post {
            LogUtils.d(TAG, "onResume decorView.post updateTitle start")
            (playFragment as? OSVPAccessFragment)?.updateTitle()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplied because the orientation decides whether the bars are hidden.
        applyAccessSystemBars()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        logSystemBarState("activity onWindowFocusChanged hasFocus=$hasFocus")
        window.decorView.post { logSystemBarState("activity onWindowFocusChanged post hasFocus=$hasFocus") }
    }

    override fun enableFullScreen(enable: Boolean) {
        // With enable false nothing happens at all, and the base behaviour is never run.
        if (enable) {
            // 这里仅保留黑底兜底。
            window.decorView.setBackgroundColor(Color.BLACK)
        }
        // 不调用基类逻辑，门禁页的系统栏由 applyAccessSystemBars 统一管理。
    }

    /**
     * Unlike enableOrientationListener, which only skips enabling, this method actively turns the
     * listener off when the policy forbids auto-rotate.
     */
    internal fun updateOrientationListener() {
        val isTablet = playParam?.isPad == true
        // A null playParam or null resources gives an empty list, which is still passed to both
        // policies.
        val resources = playParam?.playResources?.toList().orEmpty()
        val previewSupported = OSVPAccessPreviewPolicy.isPreviewSupported(resources)
        if (OSVPAccessOrientationPolicy.shouldDisableAutoRotate(
                isTablet,
                resources,
                playParam?.accessOperateDelegate,
                previewSupported
            )
        ) {
            disableOrientationListener()
            return
        }

        enableOrientationListener()
    }

    override fun enableOrientationListener() {
        // 是否允许跟随转屏统一交给策略层判断。
        val isTablet = playParam?.isPad == true
        val resources = playParam?.playResources?.toList().orEmpty()
        val previewSupported = OSVPAccessPreviewPolicy.isPreviewSupported(resources)
        if (OSVPAccessOrientationPolicy.shouldDisableAutoRotate(
                isTablet,
                resources,
                playParam?.accessOperateDelegate,
                previewSupported
            )
        ) {
            // Returning here leaves the listener in its current state, so a listener that was
            // already on stays on.
            return
        }
        accessOrientationListener.enable()
    }

    override fun disableOrientationListener() {
        accessOrientationListener.disable()
    }

    override fun forceLandscape() {
        // The forced orientation is marked first so the listener knows about it before the base
        // class changes orientation.
        accessOrientationListener.markForcedLandscape()
        super.forceLandscape()
    }

    override fun forcePortrait() {
        accessOrientationListener.markForcedPortrait()
        super.forcePortrait()
    }

    private fun applyAccessSystemBars() {
        val activity = this
        val shouldHideSystemBars = OSVPAccessSystemBarPolicy.shouldHideSystemBars(
            resources.configuration.orientation
        )
        logSystemBarState("activity applyAccessSystemBars before hideSystemBars=$shouldHideSystemBars")
        // Content is laid out behind the status and navigation bars. The legacy flags below
        // express the same layout for older platform paths.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 显式绘制系统栏背景，配合下面设置的黑色状态栏/导航栏颜色。
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.BLACK
        activity.window.navigationBarColor = Color.BLACK
        var visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (shouldHideSystemBars) {
            // Lays content out under the navigation bar too, but only when the bars are being
            // hidden.
            visibility = visibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        activity.window.decorView.systemUiVisibility = visibility

        val insetsController = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        // 收起系统栏时，被手势临时唤出后自动收回。
        insetsController.systemBarsBehavior = if (shouldHideSystemBars) {
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        }
        if (shouldHideSystemBars) {
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            // Status and navigation bars are shown separately.
            insetsController.show(WindowInsetsCompat.Type.statusBars())
            insetsController.show(WindowInsetsCompat.Type.navigationBars())
        }
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false
        // 再清除一次浅色系统栏外观，保证黑底上的系统栏图标为白色。
        applyDarkSystemBarIcons()
        // The same hide decision is handed to OSVPAccessSystemBarCompatHelper after all the
        // generic settings, so its changes are applied last.
        OSVPAccessSystemBarCompatHelper.applyForApi35Plus(
            activity,
            shouldHideSystemBars
        )
        logSystemBarState("activity applyAccessSystemBars after hideSystemBars=$shouldHideSystemBars")
    }

    private fun applyDarkSystemBarIcons() {
        val api = Build.VERSION.SDK_INT
        // Clears the bits through AND with the inverted flag, leaving every other visibility flag
        // unchanged.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        // Android 11+ 还需通过 WindowInsetsController 清除浅色外观。
        if (api >= Build.VERSION_CODES.R) {
            // window.insetsController may be null, and then this step is skipped.
            // setSystemBarsAppearance with value 0 clears only the bits in the mask.
            window.insetsController?.let { insetsController ->
                insetsController.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
                insetsController.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            }
        }
    }

    private fun logSystemBarState(tag: String) {
        val decorView = window.decorView
        val visibility = decorView.systemUiVisibility
        // The infix and binds tighter than !=, so the flag is masked first and then compared with
        // zero.
        val isLayoutFullscreen = visibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0
        val isLayoutStable = visibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE != 0
        val isLayoutHideNav = visibility and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION != 0
        // Below API 30 the log always shows false here, whatever the view's actual value is.
        val fitsSystemWindows = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.fitsSystemWindows
        } else {
            false
        }
        LogUtils.d(
            TAG,
            "$tag isLayoutFullscreen=$isLayoutFullscreen isLayoutStable=$isLayoutStable " +
                "isLayoutHideNav=$isLayoutHideNav decorFits=$fitsSystemWindows " +
                "navigationBarColor=${formatColor(window.navigationBarColor)} " +
                "statusBarColor=${formatColor(window.statusBarColor)}"
        )
    }

    /**
     * Prints the color as eight hex digits with alpha. For example, Color.BLACK is written as
     * #FF000000, because %X treats the negative Int as unsigned.
     */
    private fun formatColor(color: Int): String = "#%08X".format(color)

    companion object {
        private const val TAG = "OSVPAccessSystemBar"
    }
}
