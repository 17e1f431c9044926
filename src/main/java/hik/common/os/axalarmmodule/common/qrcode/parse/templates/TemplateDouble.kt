/*
 * Matches exactly two fields, taken as domain and then serial number; any other count returns
 * null.
 */
package hik.common.os.axalarmmodule.common.qrcode.parse.templates

import hik.common.os.axalarmmodule.common.qrcode.parse.entity.QrCodeResult
import hik.common.os.axalarmmodule.common.qrcode.parse.entity.SECTION

class TemplateDouble : AbstractTemplate() {
    override var patterns: Array<SECTION> = arrayOf(SECTION.DOMAIN,
            SECTION.SERIAL_NO)
    override var description: String = "2段:ServerName->SerialNo"
    override var sample: String = "www.cameracloud.example 213624181"

    override fun checkContent(data: List<String>): QrCodeResult? {
        // The size must match exactly, so a three-field list fails here, while TemplateTrible's
        // exact check accepts it.
        if (data.size == sections) {
            val result = QrCodeResult()
            result.domain = data[0]
            result.deviceSN = data[1]

            return result
        }
        return null
    }
}
