package hik.business.os.convergence.component.utils

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R

/**
 * The status bar of the app's own pages: the colour is given as a resource and handed on, resolved,
 * to the common widget's StatusBarUtils, which colours the bar and sets its icons light or dark.
 */
object StatusBarUtils {

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int, isLightMode: Boolean) {
        hik.common.os.commonwidget.title.StatusBarUtils.setBackgroundColor(
            activity,
            ContextCompat.getColor(activity, colorRes),
            isLightMode
        )
    }

    /** The pages' usual bar: the app's status bar colour with dark icons. */
    @JvmStatic
    fun initStatusBar(activity: Activity) {
        setStatusBarColor(activity, R.color.color_status_bar, true)
    }

    /** Height of the system status bar in px. */
    @JvmStatic
    fun getStatusBarHeight(): Int = SystemUtils.getStatusBarHeight()
}
