/*
 * A no-argument callback that uses the static accessors of the stored OSVPPtzPortFragment to
 * return one of five values, picked by mode.
 */
package ezpm.ptz;

import hik.common.os.videoplayer.view.ptz.OSVPPtzPortFragment;

import kotlin.jvm.functions.Function0;

public final class PtzPortFragmentAction implements Function0 {
    public final int mode;
    public final OSVPPtzPortFragment fragment;

    public PtzPortFragmentAction(OSVPPtzPortFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // 0 returns tab views, 1 indicator views, 2 the PTZ control fragment and 3
        // miveTroFragmentOf. 4 and any other value return the speed fragment.
        switch (mode) {
            case 0:
                return OSVPPtzPortFragment.tabViewsOf(fragment);
            case 1:
                return OSVPPtzPortFragment.indicatorViewsOf(fragment);
            case 2:
                return OSVPPtzPortFragment.ptzControlFragmentOf(fragment);
            case 3:
                return OSVPPtzPortFragment.miveTroFragmentOf(fragment);
            default:
                return OSVPPtzPortFragment.ptzSpeedFragmentOf(fragment);
        }
    }
}
