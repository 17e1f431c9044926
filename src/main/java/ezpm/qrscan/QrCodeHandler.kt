package ezpm.qrscan

import android.graphics.Bitmap
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.type.EntryType

/**
 * One kind of scanned code (device, firmware, marketing, launch URL ...): ScanDispatcher asks each
 * registered handler in turn whether it takes the code.
 */
interface QrCodeHandler {
    /**
     * True when the code has this handler's form.
     */
    fun canHandle(qrCode: String): Boolean

    /**
     * Acts on the code; false when the handler declines it.
     */
    fun handleScanResult(qrCode: String, bitmap: Bitmap?, isOneKey: Boolean, codeType: BarcodeFormat?): Boolean

    /**
     * The scan entry this handler belongs to; null for handlers that serve every entry.
     */
    fun getEntry(): EntryType? = null
}
