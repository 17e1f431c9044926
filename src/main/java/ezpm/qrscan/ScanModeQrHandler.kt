package ezpm.qrscan

import android.graphics.Bitmap
import hik.common.os.hcc.qrcode.entity.BarcodeFormat

// Placeholder: which scanned codes each kind takes (their form) and which scan entry it serves are
// in no file, so no kind takes a code and ScanDispatcher goes on to the next handler, its own path
// for a code a handler declines.
/**
 * The handlers of three scan modes in ScanDispatcher's handler list (kinds 1, 0, 2 in that
 * order).
 */
class ScanModeQrHandler(val kind: Int) : QrCodeHandler {
    override fun canHandle(qrCode: String): Boolean = false

    override fun handleScanResult(qrCode: String, bitmap: Bitmap?, isOneKey: Boolean, codeType: BarcodeFormat?): Boolean = false
}
