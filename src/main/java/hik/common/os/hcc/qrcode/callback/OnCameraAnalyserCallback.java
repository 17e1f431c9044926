/*
 * Callback that hands over a Bitmap and its list of ML Kit Barcode results.
 */
package hik.common.os.hcc.qrcode.callback;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;

public interface OnCameraAnalyserCallback {
    void onSuccess(Bitmap bitmap, List<Barcode> barcodes);
}
