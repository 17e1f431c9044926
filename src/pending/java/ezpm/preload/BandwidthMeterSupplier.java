/*
 * Guava Supplier that holds one BandwidthMeter and, on each get, passes it to one of three static
 * library methods chosen by kind.
 */
package ezpm.preload;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.base.Supplier;

public final class BandwidthMeterSupplier implements Supplier {

    public final int kind;
    public final BandwidthMeter bandwidthMeter;

    public BandwidthMeterSupplier(BandwidthMeter bandwidthMeter, int i) {
        this.kind = i;
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public final Object get() {
        // Kinds 0 and 1 each pick their own method; any other value, negatives included, falls to
        // the default.
        switch (kind) {
            case 0:
                return DefaultPreloadManager.Builder.b(bandwidthMeter);
            case 1:
                return ExoPlayer.Builder.t(bandwidthMeter);
            default:
                return ExoPlayer.Builder.i(bandwidthMeter);
        }
    }
}
