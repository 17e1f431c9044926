/*
 * A one-argument callback that casts its argument according to mode and hands it, with the stored
 * fragment, to one of five OSVPPtzLandFragment static methods.
 */
package ezpm.ptz;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.videoplayer.view.ptz.OSVPPtzLandFragment;

import kotlin.jvm.functions.Function1;

public final class PtzLandFragmentAction1 implements Function1 {
    public final int mode;
    public final OSVPPtzLandFragment fragment;

    public PtzLandFragmentAction1(OSVPPtzLandFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p) {
        // Modes 0 to 2 cast the argument to Boolean. Mode 3 and every other value cast it to
        // ErrorEntity. The caller must pass the type that matches the mode, or the cast throws
        // ClassCastException.
        switch (mode) {
            case 0:
                return OSVPPtzLandFragment.syncPtzLockStatus(fragment, ((Boolean) p));
            case 1:
                return OSVPPtzLandFragment.setTrackingLayoutVisible(fragment, ((Boolean) p));
            case 2:
                return OSVPPtzLandFragment.setAutoTraceTitle(fragment, ((Boolean) p));
            case 3:
                return OSVPPtzLandFragment.showOperationFailureToast(fragment, (ErrorEntity) p);
            default:
                return OSVPPtzLandFragment.showErrorEntityToast(fragment, (ErrorEntity) p);
        }
    }
}
