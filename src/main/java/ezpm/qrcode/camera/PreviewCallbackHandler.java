/*
 * Delivers one preview frame to a Handler as a message, with the camera resolution in arg1 and
 * arg2 and the frame bytes as obj, then drops the handler so later frames are only logged. It
 * reads cameraResolution from the CameraConfiguration shared with CameraManager2, so openDriver
 * must have set it first.
 */
package ezpm.qrcode.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

import app.util4.AppLogger;

public final class PreviewCallbackHandler implements Camera.PreviewCallback {
    public final CameraConfiguration configManager;
    public Handler previewHandler;
    public int previewMessageId;
    public final boolean useOneShotPreview;

    public PreviewCallbackHandler(CameraConfiguration cameraConfiguration, boolean useOneShotPreview) {
        this.configManager = cameraConfiguration;
        this.useOneShotPreview = useOneShotPreview;
    }

    @Override // android.hardware.Camera.PreviewCallback
    public final void onPreviewFrame(byte[] data, Camera camera) {
        Point point = this.configManager.cameraResolution;
        // When the flag is false, which CameraManager2 passes on SDK 3 or lower, the camera's
        // preview callback is cleared on the first frame.
        if (!this.useOneShotPreview) {
            camera.setPreviewCallback(null);
        }
        Handler handler = this.previewHandler;
        if (handler != null) {
            handler.obtainMessage(this.previewMessageId, point.x, point.y, data).sendToTarget();
            this.previewHandler = null;
            return;
        }
        AppLogger.logDebug("Got preview callback, but no handler for it");
    }
}
