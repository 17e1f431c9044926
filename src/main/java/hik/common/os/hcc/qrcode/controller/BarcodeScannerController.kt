/*
 * Builds three ML Kit barcode scanner clients that differ only in which barcode formats they look
 * for. All three share one zoom-suggestion setup: when ML Kit suggests a zoom ratio, capped at
 * maxZoomRatio, it is passed to zoomAction. Each client is created on its first read and then
 * reused, so any scanner that is never read is never built.
 */
package hik.common.os.hcc.qrcode.controller

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * zoomAction receives ML Kit's suggested ratio, and its Boolean result is handed back to ML Kit as
 * the zoom callback's result.
 */
internal class BarcodeScannerController(
    private val maxZoomRatio: Float,
    zoomAction: (Float) -> Boolean
) {
    /**
     * Linear formats plus Data Matrix and ITF; the client is built once, on first access.
     */
    val oneDBarScanner: BarcodeScanner by lazy {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_UPC_A,
                Barcode.FORMAT_UPC_E,
                Barcode.FORMAT_EAN_8,
                Barcode.FORMAT_EAN_13,
                Barcode.FORMAT_CODE_39,
                Barcode.FORMAT_CODE_93,
                Barcode.FORMAT_CODE_128,
                Barcode.FORMAT_CODABAR,
                Barcode.FORMAT_DATA_MATRIX,
                Barcode.FORMAT_ITF
            )
            .setZoomSuggestionOptions(
                ZoomSuggestionOptions.Builder { zoomRatio -> zoomAction(zoomRatio) }
                    .setMaxSupportedZoomRatio(maxZoomRatio)
                    .build()
            )
            .build()
        BarcodeScanning.getClient(options)
    }
    val twoDBarScanner: BarcodeScanner by lazy {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE,
                Barcode.FORMAT_PDF417,
                Barcode.FORMAT_AZTEC
            )
            .setZoomSuggestionOptions(
                ZoomSuggestionOptions.Builder { zoomRatio -> zoomAction(zoomRatio) }
                    .setMaxSupportedZoomRatio(maxZoomRatio)
                    .build()
            )
            .build()
        BarcodeScanning.getClient(options)
    }

    /**
     * Uses FORMAT_ALL_FORMATS, which covers the formats of both other scanners, but this is still
     * a separate client with its own zoom suggestions.
     */
    val allBarScanner: BarcodeScanner by lazy {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_ALL_FORMATS
            )
            .setZoomSuggestionOptions(
                ZoomSuggestionOptions.Builder { zoomRatio -> zoomAction(zoomRatio) }
                    .setMaxSupportedZoomRatio(maxZoomRatio)
                    .build()
            )
            .build()
        BarcodeScanning.getClient(options)
    }
}
