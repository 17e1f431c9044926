/*
 * Wraps a Media3MuxerImpl as a no-argument Kotlin Function0. Its invoke calls one of two static
 * methods on that muxer and returns the result: code 0 selects the first, and any other value
 * selects the second.
 */
package ezpm.muxer;

import androidx.camera.video.internal.muxer.Media3MuxerImpl;

import kotlin.jvm.functions.Function0;

public final class Media3MuxerSupplier implements Function0 {
    public final int field;
    public final Media3MuxerImpl muxer;

    public Media3MuxerSupplier(Media3MuxerImpl muxer, int field) {
        this.field = field;
        this.muxer = muxer;
    }

    @Override
    public final Object invoke() {
        switch (field) {
            case 0:
                return Media3MuxerImpl.a(muxer);
            default:
                return Media3MuxerImpl.d(muxer);
        }
    }
}
