/*
 * Holds a capture callback container, session, request and two long values so a camera callback
 * can run later on whichever thread runs this task, then hands all five to a static
 * CameraCallbackMap method picked by kind. The two longs are passed through unchanged and in the
 * order first, then second.
 */
package app.dispatch4;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.adapter.CameraUseCaseAdapter;
import androidx.camera.camera2.impl.CameraCallbackMap;

public final class CaptureCallbackTask implements Runnable {
    public final CameraUseCaseAdapter.CaptureCallbackContainer container;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final long firstValue;
    public final int kind;
    public final long secondValue;

    /**
     * Argument order matters: firstValue comes before secondValue here and in the forwarded call,
     * so swapping them at the call site silently swaps the values the callback receives.
     */
    public CaptureCallbackTask(CameraUseCaseAdapter.CaptureCallbackContainer captureCallbackContainer, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long firstValue, long secondValue, int kind) {
        this.kind = kind;
        this.container = captureCallbackContainer;
        this.session = cameraCaptureSession;
        this.request = captureRequest;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        long second = this.secondValue;
        long first = this.firstValue;
        // Kind 0 picks one method; any other value uses the default branch, so no kind is
        // rejected.
        switch (kind) {
            case 0:
                CameraCallbackMap.a(this.container, this.session, this.request, first, second);
                return;
            default:
                CameraCallbackMap.h(this.container, this.session, this.request, first, second);
                return;
        }
    }
}
