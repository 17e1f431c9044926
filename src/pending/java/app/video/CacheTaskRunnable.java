/*
 * Runnable that hands a target and two long values to one of two static calls chosen by kind. Kind
 * 0 treats the target as an EncoderImpl and any other kind as a PreCacheHelper; a mismatched
 * target throws ClassCastException when run.
 */
package app.video;

import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;

public final class CacheTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final long offsetUs;
    public final long durationUs;

    /**
     * The argument order (kind, offsetUs, durationUs, target) differs from the field order.
     * Swapping the two longs still compiles but passes them reversed.
     */
    public CacheTaskRunnable(int kind, long offsetUs, long durationUs, Object target) {
        this.kind = kind;
        this.target = target;
        this.offsetUs = offsetUs;
        this.durationUs = durationUs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                EncoderImpl.k((EncoderImpl) target, offsetUs, durationUs);
                return;
            default:
                PreCacheHelper.b((PreCacheHelper) target, offsetUs, durationUs);
                return;
        }
    }
}
