/*
 * Runs a looper thread that owns the decode handler. The constructor builds decode hints that
 * allow every one-dimensional, QR and Data Matrix format and pass the viewfinder callback for
 * result points. run creates the handler on this thread, then opens readyLatch. Callers must wait
 * on the latch before reading handler.
 */
package ezpm.audio2;

import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity;

import ezpm.activityutil.ViewfinderResultCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {
    public DecodeHandler handler;
    public final CountDownLatch readyLatch;
    public final QrCodeCaptureActivity activity;
    public final Hashtable hints;

    public DecodeThread(QrCodeCaptureActivity captureActivity, ViewfinderResultCallback viewfinderResultCallback) {
        this.activity = captureActivity;
        this.readyLatch = new CountDownLatch(1);
        this.hints = new Hashtable(3);
        Vector vector = new Vector();
        vector.addAll(BarcodeFormats.ONE_D_FORMATS);
        vector.addAll(BarcodeFormats.QR_FORMATS);
        vector.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);
        this.hints.put(DecodeHintType.POSSIBLE_FORMATS, vector);
        this.hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, viewfinderResultCallback);
    }

    @Override
    public final void run() {
        // The looper must exist before the handler is built, since DecodeHandler binds to the
        // current thread's looper.
        Looper.prepare();
        this.handler = new DecodeHandler(this.activity, this.hints);
        this.readyLatch.countDown();
        Looper.loop();
    }
}
