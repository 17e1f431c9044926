/*
 * Runnable that performs one static EncoderImpl step on the held encoder, chosen by kind, so one
 * class can be posted to an executor for six different actions.
 */
package app.video;

import androidx.camera.video.internal.encoder.EncoderImpl;

public final class EncoderActionRunnable implements Runnable {

    public final int kind;
    public final EncoderImpl encoder;

    public EncoderActionRunnable(EncoderImpl encoder, int kind) {
        this.kind = kind;
        this.encoder = encoder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                EncoderImpl.h(this.encoder);
                return;
            case 1:
                EncoderImpl.b(this.encoder);
                return;
            case 2:
                EncoderImpl.a(this.encoder);
                return;
            case 3:
                EncoderImpl.q(this.encoder);
                return;
            case 4:
                EncoderImpl.c(this.encoder);
                return;
            // Kind 5, any larger value and any negative value all land here.
            default:
                EncoderImpl.i(this.encoder);
                return;
        }
    }
}
