/*
 * Carries a capture callback, a callback map and request metadata to a later run, then forwards
 * all three to one of two static CameraCallbackMap methods chosen by kind. Every field is final
 * and set in the constructor, so the values seen by run are the ones captured when the task was
 * built.
 */
package app.dispatch4;

import androidx.camera.camera2.impl.CameraCallbackMap;
import androidx.camera.camera2.pipe.RequestMetadata;
import androidx.camera.core.impl.CameraCaptureCallback;

public final class CallbackMetadataTask implements Runnable {
    public final CameraCaptureCallback callback;
    public final CameraCallbackMap callbackMap;
    public final RequestMetadata metadata;
    public final int kind;

    public CallbackMetadataTask(CameraCaptureCallback cameraCaptureCallback, CameraCallbackMap cameraCallbackMap, RequestMetadata requestMetadata, int kind) {
        this.kind = kind;
        this.callback = cameraCaptureCallback;
        this.callbackMap = cameraCallbackMap;
        this.metadata = requestMetadata;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CameraCallbackMap cameraCallbackMap = this.callbackMap;
        RequestMetadata requestMetadata = this.metadata;
        // Only kind 0 takes the first path; every other value, including negatives, falls to the
        // default, so an unknown kind never throws.
        switch (kind) {
            case 0:
                CameraCallbackMap.p(this.callback, cameraCallbackMap, requestMetadata);
                return;
            default:
                CameraCallbackMap.g(this.callback, cameraCallbackMap, requestMetadata);
                return;
        }
    }
}
