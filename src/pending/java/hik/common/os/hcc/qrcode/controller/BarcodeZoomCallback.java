/*
 * Adapts ML Kit's zoom callback to a Kotlin function. When the scanner suggests a zoom ratio,
 * setZoom passes it, together with zoomAction, to the helper that matches scannerType and returns
 * that helper's boolean to ML Kit.
 */
package hik.common.os.hcc.qrcode.controller;

import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;

import kotlin.jvm.functions.Function1;

public final class BarcodeZoomCallback implements ZoomSuggestionOptions.ZoomCallback {

    // 0: all barcode formats, 1: one-dimensional formats, otherwise two-dimensional formats
    public final int scannerType;
    /**
     * Raw one-argument Kotlin function, passed unchanged to whichever helper is chosen.
     */
    public final Function1 zoomAction;

    public BarcodeZoomCallback(Function1 zoomAction, int scannerType) {
        this.scannerType = scannerType;
        this.zoomAction = zoomAction;
    }

    @Override
    public final boolean setZoom(float zoom) {
        Function1 function1 = this.zoomAction;
        // Any value other than 0 or 1 takes the default branch, so unknown types are handled like
        // the two-dimensional scanner.
        switch (this.scannerType) {
            case 0:
                return BarcodeScannerController$allBarScanner$2.invokeZoomAction(function1, zoom);
            case 1:
                return BarcodeScannerController$oneDBarScanner$2.invokeZoomAction(function1, zoom);
            default:
                return BarcodeScannerController$twoDBarScanner$2.invokeZoomAction(function1, zoom);
        }
    }
}
