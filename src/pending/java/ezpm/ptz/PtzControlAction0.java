/*
 * A no-argument callback that forwards the stored control and function to one of four
 * OSVPPtzControl static preset handlers, picked by mode. It returns whatever that handler returns.
 */
package ezpm.ptz;

import hik.common.os.videoplayer.view.ptz.OSVPPtzControl;

import kotlin.jvm.functions.Function0;

public final class PtzControlAction0 implements Function0 {
    public final int mode;
    public final Function0 function;
    public final OSVPPtzControl control;

    public PtzControlAction0(OSVPPtzControl control, Function0 function, int mode) {
        this.mode = mode;
        this.control = control;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // 0 means set, 1 means goto and 2 means edit. 3 and every other value reach
        // deletePresetSuccess.
        switch (mode) {
            case 0:
                return OSVPPtzControl.setPresetSuccess(control, function);
            case 1:
                return OSVPPtzControl.gotoPresetSuccess(control, function);
            case 2:
                return OSVPPtzControl.editPresetSuccess(control, function);
            default:
                return OSVPPtzControl.deletePresetSuccess(control, function);
        }
    }
}
