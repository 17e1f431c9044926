/*
 * Matches exactly three fields, mapped by position to domain, serial number and verify code. No
 * model is set, and any other count returns null.
 */
package hik.common.os.axalarmmodule.common.qrcode.parse.templates

import hik.common.os.axalarmmodule.common.qrcode.parse.entity.QrCodeResult
import hik.common.os.axalarmmodule.common.qrcode.parse.entity.SECTION

class TemplateTrible : AbstractTemplate() {
    override var patterns: Array<SECTION> = arrayOf(SECTION.DOMAIN,
            SECTION.SERIAL_NO,
            SECTION.VERIFY_CODE)
    override var description: String = "3段:ServerName->SerialNo->VerifyCode"
    override var sample: String = "www.cameracloud.example 213624181 UUMMSS"

    override fun checkContent(data: List<String>): QrCodeResult? {
        // A four-field list that ends with a model fails this exact check, while TemplateNormal's
        // check accepts it.
        if (data.size == sections) {
            val result = QrCodeResult()
            result.domain = data[0]
            result.deviceSN = data[1]
            result.verifyCode = data[2]
            return result
        }
        return null
    }
}
