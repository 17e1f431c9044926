/*
 * A no-argument callback that passes a boolean captured at construction, with the control and
 * function, to one of two OSVPPtzControl static methods.
 */
package ezpm.ptz;

import hik.common.os.videoplayer.view.ptz.OSVPPtzControl;

import kotlin.jvm.functions.Function0;

public final class PtzControlBoolAction implements Function0 {
    public final int mode;
    public final boolean enabled;
    public final Function0 function;
    public final OSVPPtzControl control;

    public PtzControlBoolAction(OSVPPtzControl control, boolean enabled, Function0 function, int mode) {
        this.mode = mode;
        this.control = control;
        this.enabled = enabled;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects ptzLockControlSuccess. Every other mode goes to updateLockCacheAndInvoke
        // with the same flag.
        switch (mode) {
            case 0:
                return OSVPPtzControl.ptzLockControlSuccess(control, enabled, function);
            default:
                return OSVPPtzControl.updateLockCacheAndInvoke(control, enabled, function);
        }
    }
}
