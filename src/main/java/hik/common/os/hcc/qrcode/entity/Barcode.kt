/*
 * Holds a barcode's format and text, built either from an ML Kit barcode (text from displayValue,
 * empty when null) or directly. QR_CODE, PDF417 and AZTEC count as two-dimensional, and every
 * other format counts as one-dimensional.
 */
package hik.common.os.hcc.qrcode.entity

import com.google.mlkit.vision.barcode.common.Barcode as VisionBarcode

class Barcode {
    val format: BarcodeFormat
    val content: String

    constructor(barcode: VisionBarcode) {
        format = getCommonFormat(barcode)
        content = barcode.displayValue ?: ""
    }

    constructor(format: BarcodeFormat, content: String) {
        this.format = format
        this.content = content
    }

    val isOneD: Boolean get() = !isTwoD
    val isTwoD: Boolean
        get() = format == BarcodeFormat.QR_CODE
                || format == BarcodeFormat.PDF417
                || format == BarcodeFormat.AZTEC
}
