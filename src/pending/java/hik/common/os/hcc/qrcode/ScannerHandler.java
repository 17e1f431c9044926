/*
 * Runs on the Looper of the thread that creates it and relays decode outcomes to the controller:
 * decode_succeeded goes to handleDecodeSucc, decode_failed to handleDecodeFailed, and
 * restart_preview or other ids are ignored.
 */
package hik.common.os.hcc.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;

public class ScannerHandler extends Handler {
    private static final String TAG = ScannerHandler.class.getSimpleName();
    private QrCodeScannerViewController mController;

    public ScannerHandler(QrCodeScannerViewController controller) {
        mController = controller;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            // restart_preview is ignored
        } else if (message.what == R.id.decode_succeeded) {
            Bitmap barcode = null;
            float scaleFactor = 1.0f;
            Bundle bundle = message.getData();
            if (bundle != null) {
                // The optional compressed image becomes a mutable ARGB_8888 bitmap;
                // Bundle.getFloat yields 0 for a missing scale key, so 1.0 remains only without a
                // bundle.
                byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
                if (compressedBitmap != null) {
                    barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0,
                            compressedBitmap.length, null);
                    // Mutable copy:
                    barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
                }
                scaleFactor = bundle.getFloat("barcode_scaled_factor");
            }

            mController.handleDecodeSucc((Result) message.obj, barcode, scaleFactor);
        } else if (message.what == R.id.decode_failed) {
            mController.handleDecodeFailed();
        }
    }

    public void quitSynchronously() {
        // Drops queued outcomes so none reach the controller after decoding stops; a message
        // already being handled is unaffected.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
