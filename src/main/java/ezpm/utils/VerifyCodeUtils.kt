package ezpm.utils

import hik.common.os.scanqrcode.BarScanner

/**
 * Reads the verification code out of a device's QR code text. Written from its callers
 * (DeviceServer2, comparing the code of the device's QR code before and after a change): the code
 * is the "device_verify_code" field of the QR text as BarScanner.parseCode splits it; null when
 * the text holds none.
 */
object VerifyCodeUtils {

    @JvmStatic
    fun parseVerifyCode(qrCode: String): String? = BarScanner.parseCode(qrCode)["device_verify_code"]
}
