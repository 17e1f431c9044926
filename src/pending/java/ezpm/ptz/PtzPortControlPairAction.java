/*
 * A one-argument callback that holds a fragment and a PTZ control and forwards a Boolean argument,
 * with both of them, to one of two OSVPPtzPortControlFragment static methods.
 */
package ezpm.ptz;

import hik.common.os.videoplayer.view.ptz.OSVPPtzControl;
import hik.common.os.videoplayer.view.ptz.OSVPPtzPortControlFragment;

import kotlin.jvm.functions.Function1;

public final class PtzPortControlPairAction implements Function1 {
    /**
     * Set only by which constructor is used: control-first gives 0 and fragment-first gives 1.
     * Swapping the argument order therefore changes which method runs.
     */
    public final int mode;
    public final OSVPPtzPortControlFragment fragment;
    public final OSVPPtzControl control;

    public PtzPortControlPairAction(OSVPPtzControl control, OSVPPtzPortControlFragment fragment) {
        this.mode = 0;
        this.control = control;
        this.fragment = fragment;
    }

    public PtzPortControlPairAction(OSVPPtzPortControlFragment fragment, OSVPPtzControl control) {
        this.mode = 1;
        this.fragment = fragment;
        this.control = control;
    }

    @Override
    public final Object invoke(Object p) {
        switch (mode) {
            case 0:
                // Both branches pass control before fragment, whatever order the constructor
                // received them in.
                return OSVPPtzPortControlFragment.setOneclickCorrectionAndRefresh(control, fragment, ((Boolean) p));
            default:
                return OSVPPtzPortControlFragment.startCalibrationCountdown(control, fragment, ((Boolean) p));
        }
    }
}
