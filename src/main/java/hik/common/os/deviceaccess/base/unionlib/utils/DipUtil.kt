package hik.common.os.deviceaccess.base.unionlib.utils

import android.content.Context
import app.device.CommonUtils2

/**
 * 转换工具
 */
object DipUtil {
    /**
     * dp 转像素.
     *
     * 入参 context
     *
     * 入参 dpValue
     *
     * 出参
     *
     * return the	value(pixel)
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        // Adding 0.5 rounds to the nearest pixel. For example, 10dp at density 2.75 gives 28.
        return (dpValue * CommonUtils2.getDisplayMetrics3(context).density + 0.5f).toInt()
    }
}
