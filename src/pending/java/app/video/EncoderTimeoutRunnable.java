/*
 * Runnable that passes the held encoder and a timestamp to one of two static EncoderImpl calls:
 * kind 0 selects one and every other kind selects the other. The timestamp is captured at
 * construction, not read when the runnable runs.
 */
package app.video;

import androidx.camera.video.internal.encoder.EncoderImpl;

public final class EncoderTimeoutRunnable implements Runnable {

    public final int kind;
    public final EncoderImpl encoder;
    public final long timestampUs;

    public EncoderTimeoutRunnable(EncoderImpl encoder, long timestampUs, int kind) {
        this.kind = kind;
        this.encoder = encoder;
        this.timestampUs = timestampUs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                EncoderImpl.l(this.encoder, timestampUs);
                return;
            default:
                EncoderImpl.e(this.encoder, timestampUs);
                return;
        }
    }
}
