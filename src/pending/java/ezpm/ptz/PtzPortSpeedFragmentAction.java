/*
 * A one-argument callback that casts its argument to Boolean and passes it, with the stored
 * fragment, to one of two OSVPPtzPortSpeedFragment static methods.
 */
package ezpm.ptz;

import hik.common.os.videoplayer.view.ptz.OSVPPtzPortSpeedFragment;

import kotlin.jvm.functions.Function1;

public final class PtzPortSpeedFragmentAction implements Function1 {
    public final int mode;
    public final OSVPPtzPortSpeedFragment fragment;

    public PtzPortSpeedFragmentAction(OSVPPtzPortSpeedFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p) {
        // 0 calls setPtzTrackingLayoutVisible and any other mode calls updateAutoTraceText. A
        // non-Boolean argument throws ClassCastException.
        switch (mode) {
            case 0:
                return OSVPPtzPortSpeedFragment.setPtzTrackingLayoutVisible(fragment, ((Boolean) p));
            default:
                return OSVPPtzPortSpeedFragment.updateAutoTraceText(fragment, ((Boolean) p));
        }
    }
}
