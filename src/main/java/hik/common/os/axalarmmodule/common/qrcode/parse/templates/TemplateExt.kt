/*
 * Handles five or more fields when the fifth is not a detector type. The first four become domain,
 * serial, verify code and the cut model, handleFifth reads the fifth, and any later fields are
 * ignored.
 */
package hik.common.os.axalarmmodule.common.qrcode.parse.templates

import hik.common.os.axalarmmodule.common.qrcode.parse.entity.QrCodeResult
import hik.common.os.axalarmmodule.common.qrcode.parse.entity.SECTION

class TemplateExt : AbstractTemplate() {
    override var patterns: Array<SECTION> = arrayOf(SECTION.DOMAIN, SECTION.SERIAL_NO, SECTION.VERIFY_CODE, SECTION.MODE, SECTION.UNKNOWN)
    override var description: String = "5段以上:ServerName->SerialNo->VerifyCode->Mode->unknow"
    override var sample: String = "www.cameracloud.example 213624181 UUMMSS DS-KB3221-WIP 8x wifi"

    /**
     * For models containing "CS-W2S", the fifth field is stored as macIp. Otherwise, a fifth field
     * containing "HAP" sets netMode. Both checks are case-sensitive, and other values set nothing.
     */
    private fun handleFifth(result: QrCodeResult, data5: String) {
        if (result.mode.contains("CS-W2S", false)) {
            result.macIp = data5
        } else if (data5.contains("HAP", false)) {
            result.netMode = "HAP"
        }
    }

    override fun checkContent(data: List<String>): QrCodeResult? {
        if ((data.size >= sections) && !QrCodeDetectorType.isDetectorType(data[sections - 1])) {
            val result = QrCodeResult()
            result.domain = data[0]
            result.deviceSN = data[1]
            result.verifyCode = data[2]
            // This must run before handleFifth, which reads result.mode.
            result.mode = filterDeviceModel(data[3])
            handleFifth(result, data[4])
            return result
        }
        return null
    }
}
