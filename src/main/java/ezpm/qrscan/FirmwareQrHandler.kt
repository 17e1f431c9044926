/*
 * Handles firmware-version lookups. canHandle parses a device code and caches the result in
 * lastModel, and handleScanResult then routes the serial to the firmware-detail page. Because this
 * is a singleton object, lastModel is shared by every caller.
 */
package ezpm.qrscan

import android.graphics.Bitmap
import app.torvarex.AppHelper
import hik.business.os.convergence.feature.device.add.model.ScanQrCodeModel
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.universalrouter.UniversalRouter

/** QUERY_FIRMWARE_VERSION — parse + dispatch to the firmware-detail page. */
object FirmwareQrHandler : QrCodeHandler {

    @JvmField
    var lastModel: ScanQrCodeModel? = null

    override fun handleScanResult(qrCode: String, bitmap: Bitmap?, skipParse: Boolean, format: BarcodeFormat?): Boolean {
        // With skipParse the raw code is used as the serial. Otherwise a failed canHandle or a
        // null serial returns false.
        val sn = if (skipParse) qrCode else { if (!canHandle(qrCode)) return false; lastModel?.serial }
        if (sn.isNullOrEmpty()) return false
        val activity = AppHelper.getInstance().currentActivity
        // The serial becomes the code query parameter, for example
        // ep_firmware_detail_page?code=ABC123 for serial ABC123. A current activity is required.
        UniversalRouter.push(activity!!, "ep_firmware_detail_page?code=$sn")
        return true
    }

    override fun canHandle(qrCode: String): Boolean {
        val parsed = BarScanner.parseCode(qrCode)
        val serial = parsed?.get("device_serial_no") ?: ""
        val verify = parsed?.get("device_verify_code") ?: ""
        val type = parsed?.get("device_type")
        val ok = BarScanner.isDeviceSerialValid(serial)
        lastModel = if (ok) ScanQrCodeModel(serial, verify, type) else null
        return ok
    }

    override fun getEntry(): EntryType = EntryType.QUERY_FIRMWARE_VERSION
}
