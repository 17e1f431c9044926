/*
 * Recognises a device QR code by parsing it into serial, verify code and type, then opens the page
 * for the subclass's entry with either the parsed serial or the raw code. canHandle both tests the
 * code and stores the parse result in scannedModel, and handleScanResult reads that field right
 * after, so the two must run in that order on the same instance.
 */
package ezpm.qrscan

import android.graphics.Bitmap
import app.navigation.EntryProvider
import hik.business.os.convergence.feature.device.add.model.ScanQrCodeModel
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType
import java.io.ByteArrayOutputStream

/**
 * Abstract base for device QR handlers. Parses the scanned device code into a
 * [scannedModel] and opens the page of the handler's [EntryType] with the serial
 * (or the raw code), attaching the scanned image for [EntryType.GET_POINT].
 */
abstract class DeviceQrHandler : QrCodeHandler {

    /**
     * Holds the last parse result. Every canHandle call sets it, to null when the serial is
     * invalid, and it is shared by every caller of the same instance.
     */
    @JvmField
    var scannedModel: ScanQrCodeModel? = null

    abstract override fun getEntry(): EntryType?

    override fun handleScanResult(
        qrCode: String,
        bitmap: Bitmap?,
        skipParse: Boolean,
        format: BarcodeFormat?,
    ): Boolean {
        // With skipParse the raw code is launched unchanged. Otherwise canHandle must pass, and
        // the parsed serial replaces the code when one is present.
        var finalCode = qrCode
        if (!skipParse) {
            if (!canHandle(qrCode)) return false
            scannedModel?.serial?.let { finalCode = it }
        }
        if (finalCode.isNotEmpty()) {
            // A null entry or an empty code makes the method return false without launching
            // anything.
            getEntry()?.let { entry ->
                if (entry == EntryType.GET_POINT && bitmap != null) {
                    // Only the point-collecting entry carries the scanned image, compressed to
                    // JPEG at quality 90 and passed as bytes.
                    val baos = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos)
                    EntryProvider.getFrameEntry().launchPage(finalCode, entry.ordinal, baos.toByteArray())
                } else {
                    EntryProvider.getFrameEntry().launchPage(finalCode, entry.ordinal, null)
                }
                return true
            }
        }
        return false
    }

    override fun canHandle(qrCode: String): Boolean {
        val parsed = BarScanner.parseCode(qrCode)
        val serial = parsed?.get("device_serial_no") ?: ""
        val verify = parsed?.get("device_verify_code") ?: ""
        val type = parsed?.get("device_type")
        val ok = BarScanner.isDeviceSerialValid(serial)
        scannedModel = if (ok) ScanQrCodeModel(serial, verify, type) else null
        return ok
    }
}
