/*
 * Wraps one of two static OSVPFecGridLandFragment calls on a RatioFrameLayout as a Runnable, with
 * the construction-time index choosing which call runs.
 */
package ezpm.fec;

import hik.common.os.videoplayer.view.fec.OSVPFecGridLandFragment;
import hik.common.os.videoplayer.widget.RatioFrameLayout;

public final class FecLayoutRunnable implements Runnable {
    public final int index;
    public final RatioFrameLayout layout;

    public FecLayoutRunnable(RatioFrameLayout ratioFrameLayout, int i) {
        this.index = i;
        this.layout = ratioFrameLayout;
    }

    @Override
    public final void run() {
        // Index 0 calls onResetLineEnd, and every other value calls onResetRoundEnd.
        switch (this.index) {
            case 0:
                OSVPFecGridLandFragment.onResetLineEnd(this.layout);
                return;
            default:
                OSVPFecGridLandFragment.onResetRoundEnd(this.layout);
                return;
        }
    }
}
