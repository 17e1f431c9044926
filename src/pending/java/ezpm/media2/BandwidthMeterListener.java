/*
 * Network-type listener that passes each new network type to a static method a on a bandwidth
 * meter class. The int given at construction chooses the class: 0 for DefaultBandwidthMeter and
 * anything else for ExperimentalBandwidthMeter.
 */
package ezpm.media2;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;

public final class BandwidthMeterListener implements NetworkTypeObserver.Listener {
    public final Object bandwidthMeter;
    public final int i;

    @Override
    public final void onNetworkTypeChanged(int i) {
        // The parameter i hides the mode field, so the mode is read as this.i. A meter object of
        // the other class throws ClassCastException.
        switch (this.i){
            case 0: DefaultBandwidthMeter.a(((DefaultBandwidthMeter) this.bandwidthMeter), i); return;
            default: ExperimentalBandwidthMeter.a(((ExperimentalBandwidthMeter) this.bandwidthMeter), i); return;
        }

    }

    public BandwidthMeterListener(Object obj, int i) {
        this.i = i;
        this.bandwidthMeter = obj;
    }
}
