/*
 * Wraps a MediaMuxerImpl as a no-argument Kotlin Function0. Its invoke returns the result of one
 * of two static methods on that muxer: code 0 selects one, and any other value selects the other.
 */
package ezpm.muxer;

import androidx.camera.video.internal.muxer.MediaMuxerImpl;

import kotlin.jvm.functions.Function0;

public final class MediaMuxerSupplier implements Function0 {
    public final int field;
    public final MediaMuxerImpl muxer;

    public MediaMuxerSupplier(MediaMuxerImpl muxer, int field) {
        this.field = field;
        this.muxer = muxer;
    }

    @Override
    public final Object invoke() {
        switch (field) {
            case 0:
                return MediaMuxerImpl.a(muxer);
            default:
                return MediaMuxerImpl.c(muxer);
        }
    }
}
