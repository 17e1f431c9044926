package ezpm.qrscan

import android.graphics.Bitmap
import hik.common.os.hcc.qrcode.entity.BarcodeFormat

// Placeholder: which scanned codes this handler takes (their form) is in no file, so it takes none
// and ScanDispatcher goes on to the next handler, its own path for a code a handler declines.
/**
 * The handler of a scanned URL code, second in ScanDispatcher's handler list.
 */
class UrlQrCodeHandler : QrCodeHandler {
    override fun canHandle(qrCode: String): Boolean = false

    override fun handleScanResult(qrCode: String, bitmap: Bitmap?, isOneKey: Boolean, codeType: BarcodeFormat?): Boolean = false
}
