package hik.common.os.solarcamerawakeup.utils

import android.content.Context

/**
 * Size helpers of the wake-up dialog.
 */
object Utils {

    /**
     * [dp] in pixels for [context]'s screen density, rounded to the nearest pixel; a null context
     * gives 0.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int {
        if (context == null) {
            return 0
        }
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
