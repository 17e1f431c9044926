/*
 * Runnable that forwards one encoder event to a CameraX EncoderCallback so the event can be posted
 * to an executor. Kind 0 reports stop, kind 1 reports start, and any other value reports paused.
 */
package app.video;

import androidx.camera.video.internal.encoder.EncoderCallback;

public final class EncoderCallbackRunnable implements Runnable {

    public final int kind;
    public final EncoderCallback callback;

    public EncoderCallbackRunnable(EncoderCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                callback.onEncodeStop();
                return;
            case 1:
                callback.onEncodeStart();
                return;
            default:
                callback.onEncodePaused();
                return;
        }
    }
}
