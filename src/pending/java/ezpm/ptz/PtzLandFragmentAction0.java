/*
 * A no-argument callback that calls one of three OSVPPtzLandFragment static methods on the stored
 * fragment, picked by mode, and returns its result.
 */
package ezpm.ptz;

import hik.common.os.videoplayer.view.ptz.OSVPPtzLandFragment;

import kotlin.jvm.functions.Function0;

public final class PtzLandFragmentAction0 implements Function0 {

    public final int mode;
    public final OSVPPtzLandFragment fragment;

    public PtzLandFragmentAction0(OSVPPtzLandFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // 0 calls refreshTrackingSwitch and 1 calls resolveMultiWindowPlayPage. 2 and any other
        // value call showOperationSuccessToast.
        switch (mode) {
            case 0:
                return OSVPPtzLandFragment.refreshTrackingSwitch(fragment);
            case 1:
                return OSVPPtzLandFragment.resolveMultiWindowPlayPage(fragment);
            default:
                return OSVPPtzLandFragment.showOperationSuccessToast(fragment);
        }
    }
}
