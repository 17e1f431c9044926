/*
 * Adapts the scanner's ScanCallback to one lambda that takes the first decoded text and the frame
 * bitmap; exception, cancel and recognition events do nothing.
 */
package hik.common.os.axalarmmodule.common.qrcode.parse.core

import android.graphics.Bitmap
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.hcc.qrcode.callback.ScanCallback
import hik.common.os.hcc.qrcode.entity.Barcode

class AlarmScanCallback(
    private val resultCallback: (string: String, bitmap: Bitmap?) -> Unit
) : ScanCallback {

    override fun onResult(barcodes: List<Barcode>?, bitmap: Bitmap?) {
        // Only the first barcode is passed on; a null or empty list only writes a log line.
        barcodes?.getOrNull(0)?.let { result ->
            resultCallback.invoke(result.content, bitmap)
            LogUtil.d(TAG, "onResult:${result.content}")
        } ?: LogUtil.d(TAG, "onResult:barcodes is null")
    }

    override fun onException(exception: Exception) {

    }

    override fun onCancel() {

    }

    override fun onRecognized() {

    }

    companion object {
        private const val TAG = "HCScanCallback"
    }
}
