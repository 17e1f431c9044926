/*
 * Keeps one process-wide nullable bitmap that any caller can set, read or clear.
 */
package hik.common.os.axalarmmodule.config.capture

import android.graphics.Bitmap

/**
 *@brief 使用singlelton保存获取到的bitmap
 */
object BitmapHolder {
   var bitmap:Bitmap? = null
}
