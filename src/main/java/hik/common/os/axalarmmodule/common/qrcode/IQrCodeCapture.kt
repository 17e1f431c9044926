/*
 * Callback contract for delivering decoded scan text and an optional image.
 */
package hik.common.os.axalarmmodule.common.qrcode

import android.graphics.Bitmap

interface IQrCodeCapture {
    fun handleDecode(codeContent: String, barcode: Bitmap?)
}
