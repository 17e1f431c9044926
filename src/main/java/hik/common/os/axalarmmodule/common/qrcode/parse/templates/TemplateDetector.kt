/*
 * Matches five or more fields whose fifth passes QrCodeDetectorType.isDetectorType. It copies the
 * first five fields by position into a QrCodeResult and ignores any fields after the fifth.
 */
package hik.common.os.axalarmmodule.common.qrcode.parse.templates

import hik.common.os.axalarmmodule.common.qrcode.parse.entity.QrCodeResult
import hik.common.os.axalarmmodule.common.qrcode.parse.entity.SECTION

class TemplateDetector : AbstractTemplate() {
    override var patterns: Array<SECTION> = arrayOf(SECTION.DOMAIN,
            SECTION.SERIAL_NO,
            SECTION.VERIFY_CODE,
            SECTION.MODE,
            SECTION.TYPE)
    override var description: String = "5段:ServerName->SerialNo->VerifyCode->Mode-TYPE"
    override var sample: String = "www.devicecloud.example 303333333 ABCDEF CS-T2-A T002"

    override fun checkContent(data: List<String>): QrCodeResult? {
        // sections - 1 is 4, the fifth field. TemplateExt requires the opposite result from the
        // same check, so any list of five or more fields fits exactly one of the two.
        if ((data.size >= sections) && QrCodeDetectorType.isDetectorType(data[sections - 1])) {
            val result = QrCodeResult()
            result.domain = data[0]
            result.deviceSN = data[1]
            result.verifyCode = data[2]
            // The model is stored as given and not cut by filterDeviceModel, unlike in TemplateExt
            // and TemplateNormal.
            result.mode = data[3]
            result.type = data[4]
            return result
        }
        return null
    }
}
