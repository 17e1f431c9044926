/*
 * Accepts a lone serial number: exactly one field of exactly nine characters. No domain or verify
 * code is set.
 */
package hik.common.os.axalarmmodule.common.qrcode.parse.templates

import hik.common.os.axalarmmodule.common.qrcode.parse.entity.QrCodeResult
import hik.common.os.axalarmmodule.common.qrcode.parse.entity.SECTION

class TemplateSingleSerial : AbstractTemplate() {
    override var patterns: Array<SECTION> = arrayOf(SECTION.SERIAL_NO)
    override var description: String = "1段:SerialNo"
    override var sample: String = "213624181"

    override fun checkContent(data: List<String>): QrCodeResult? {
        // Length is counted in characters, so "213624181" passes, while an eight- or ten-character
        // field returns null.
        if (data.size == sections
            && data[0].length == 9
        ) {
            val result = QrCodeResult()
            result.deviceSN = data[0]

            return result
        }

        return null
    }
}
