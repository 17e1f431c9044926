package hik.business.os.convergence.component.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.App

/**
 * Sizes, screen metrics and a few app-wide values that the convergence screens read. The work
 * itself stays in the app's common helpers (ezpm.util6.SystemUtils / CommonUtils2), so the
 * fast-click window, the device id and the language agree with every other caller.
 */
object DimenUtils {

    /** The application context. */
    @JvmStatic
    fun getContext(): Context = App.instance.applicationContext

    /** dp to px, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = SystemUtils.dpToPx(context, dp)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = SystemUtils.dpToPx(context, dp)

    @JvmStatic
    fun dp(context: Context?, dp: Float): Int = SystemUtils.dpToPx(context, dp)

    /** Width of the display area available to the app, in px. */
    @JvmStatic
    fun getScreenWidth(): Int {
        val windowManager = App.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    @JvmStatic
    fun getScreenHeight(): Int = SystemUtils.getScreenHeight()

    @JvmStatic
    fun getNavigationBarHeight(): Int = CommonUtils2.getNavigationBarHeight()

    /** True when a tap comes within 300 ms of the last accepted one (shared window). */
    @JvmStatic
    fun isFastClick(): Boolean = SystemUtils.isFastClick()

    /** The language code that the server's web pages take (the "lan" parameter). */
    @JvmStatic
    fun getLanguage(): String = SystemUtils.getServerLanguage()

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = CommonUtils2.isNetworkConnected()

    @JvmStatic
    fun getDeviceUUID(context: Context): String = SystemUtils.getDeviceUuid(context)
}
