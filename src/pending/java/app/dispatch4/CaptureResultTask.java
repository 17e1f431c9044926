/*
 * Packs a capture callback container, session, request and capture result into a runnable, so the
 * result can be delivered later on whichever thread runs it. run forwards all four, unchanged and
 * in the constructor's order, to one of two static CameraCallbackMap methods selected by kind.
 */
package app.dispatch4;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

import androidx.camera.camera2.adapter.CameraUseCaseAdapter;
import androidx.camera.camera2.impl.CameraCallbackMap;

public final class CaptureResultTask implements Runnable {
    public final CameraUseCaseAdapter.CaptureCallbackContainer container;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final CaptureResult result;
    public final int kind;

    public CaptureResultTask(CameraUseCaseAdapter.CaptureCallbackContainer captureCallbackContainer, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult, int kind) {
        this.kind = kind;
        this.container = captureCallbackContainer;
        this.session = cameraCaptureSession;
        this.request = captureRequest;
        this.result = captureResult;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CaptureResult captureResult = this.result;
        CaptureRequest captureRequest = this.request;
        // Kind 0 is the only value with its own branch; 1 or any other number goes to the default,
        // so no kind is rejected.
        switch (kind) {
            case 0:
                CameraCallbackMap.c(this.container, this.session, captureRequest, captureResult);
                return;
            default:
                CameraCallbackMap.m(this.container, this.session, captureRequest, captureResult);
                return;
        }
    }
}
