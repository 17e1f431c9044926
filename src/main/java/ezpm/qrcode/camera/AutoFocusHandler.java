/*
 * Relays a camera auto-focus result to a CaptureHandler as a message that carries success as a
 * Boolean and is delayed by 1500 ms. CameraManager2 sets the handler and message id before each
 * autoFocus request.
 */
package ezpm.qrcode.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.hikvision.hikconnect.axiom2.add.qrcode.CaptureHandler;

import app.util4.AppLogger;

public final class AutoFocusHandler implements Camera.AutoFocusCallback {
    public CaptureHandler handler;
    public int handlerMessageId;

    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean success, Camera camera) {
        Handler focusHandler = this.handler;
        if (focusHandler != null) {
            Message obtainMessage = focusHandler.obtainMessage(this.handlerMessageId, Boolean.valueOf(success));
            this.handler.sendMessageDelayed(obtainMessage, 1500);
            // Clearing the handler makes each request deliver at most one message; later callbacks
            // only log.
            this.handler = null;
            return;
        }
        AppLogger.logDebug("Got auto-focus callback, but no handler for it");
    }
}
