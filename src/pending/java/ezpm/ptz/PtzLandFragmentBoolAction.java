/*
 * A no-argument callback that passes the stored fragment and a boolean fixed at construction to
 * one of two OSVPPtzLandFragment static methods.
 */
package ezpm.ptz;

import hik.common.os.videoplayer.view.ptz.OSVPPtzLandFragment;

import kotlin.jvm.functions.Function0;

public final class PtzLandFragmentBoolAction implements Function0 {

    public final int mode;
    public final OSVPPtzLandFragment fragment;
    public final boolean enabled;

    public PtzLandFragmentBoolAction(OSVPPtzLandFragment fragment, boolean enabled, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        // Mode 0 calls setTrackingChecked. Any other mode calls onPtzLockResult with the same
        // flag.
        switch (mode) {
            case 0:
                return OSVPPtzLandFragment.setTrackingChecked(fragment, enabled);
            default:
                return OSVPPtzLandFragment.onPtzLockResult(fragment, enabled);
        }
    }
}
