package hik.business.os.convergence.component.utils

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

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
}
