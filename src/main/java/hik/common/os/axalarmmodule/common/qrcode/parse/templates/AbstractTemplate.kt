/*
 * Base for QR code layouts: subclasses list their field order in patterns and map split fields to
 * a QrCodeResult in checkContent, or return null when the fields do not fit.
 */
package hik.common.os.axalarmmodule.common.qrcode.parse.templates

import android.text.TextUtils
import hik.common.os.axalarmmodule.common.qrcode.parse.entity.QrCodeResult
import hik.common.os.axalarmmodule.common.qrcode.parse.entity.SECTION

abstract class AbstractTemplate {

    abstract var patterns: Array<SECTION>
    abstract var sample: String
    abstract var description: String
    /**
     * Keeps the text before the first space, so "DS-KB3221-WIP 8x" gives "DS-KB3221-WIP". Empty
     * input, input with no space, or a space at index 0 comes back unchanged.
     */
    fun filterDeviceModel(mode: String): String {
        var mode = mode
        if (!TextUtils.isEmpty(mode)) {
            val i = mode.indexOf(" ")
            if (i > 0) {
                mode = mode.substring(0, i)
            }
        }
        return mode
    }

    val sections: Int
        get() = patterns.size

    abstract fun checkContent(data: List<String>): QrCodeResult?
}
