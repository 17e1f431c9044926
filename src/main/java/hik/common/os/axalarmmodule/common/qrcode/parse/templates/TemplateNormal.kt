/*
 * Matches exactly four fields: domain, serial number, verify code and device model, with the model
 * cut at its first space by filterDeviceModel.
 */
package hik.common.os.axalarmmodule.common.qrcode.parse.templates

import hik.common.os.axalarmmodule.common.qrcode.parse.entity.QrCodeResult
import hik.common.os.axalarmmodule.common.qrcode.parse.entity.SECTION

class TemplateNormal : AbstractTemplate() {
    var test: String = "www.cameracloud.example Q02423586 HNOUQU DS-PKF1-WB"
    override var patterns: Array<SECTION> = arrayOf(SECTION.DOMAIN,
            SECTION.SERIAL_NO,
            SECTION.VERIFY_CODE,
            SECTION.MODE)
    override var description: String = "4段:ServerName->SerialNo->VerifyCode->Mode"
    override var sample: String = "www.cameracloud.example 213624181 UUMMSS DS-KB3221-WIP"

    override fun checkContent(data: List<String>): QrCodeResult? {
        // A five-field list fails this check even when its first four fields are the same. Among
        // these templates, only TemplateDetector or TemplateExt accept five fields.
        if (data.size == sections) {
            val result = QrCodeResult()
            result.domain = data[0]
            result.deviceSN = data[1]
            result.verifyCode = data[2]
            result.mode = filterDeviceModel(data[3])
            return result
        }
        return null
    }
}
