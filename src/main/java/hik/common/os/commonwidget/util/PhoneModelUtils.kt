package hik.common.os.commonwidget.util

import android.content.Context
import android.content.res.Configuration

/**
 * Device form checks for the widgets.
 */
object PhoneModelUtils {

    /**
     * A pad is a device whose screen layout size is large or bigger.
     */
    @JvmStatic
    fun isPad(context: Context): Boolean {
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
