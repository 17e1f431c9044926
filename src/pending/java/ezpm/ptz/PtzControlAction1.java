/*
 * A one-argument callback that routes its argument, together with the stored control and function,
 * to one of five OSVPPtzControl static handlers picked by mode. It returns the handler's result.
 */
package ezpm.ptz;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl;

import kotlin.jvm.functions.Function1;

public final class PtzControlAction1 implements Function1 {

    public final int mode;
    public final OSVPPtzControl control;
    public final Function1 function;

    public PtzControlAction1(OSVPPtzControl control, Function1 function, int mode) {
        this.mode = mode;
        this.control = control;
        this.function = function;
    }

    @Override
    public final Object invoke(Object p) {
        // Mode 0 casts the argument to Boolean. Modes 1 to 3 and any other value cast it to
        // ErrorEntity, so an argument of the wrong type throws ClassCastException here.
        switch (mode) {
            case 0:
                return OSVPPtzControl.requestPtzLockStatusSuccess(control, function, ((Boolean) p));
            case 1:
                return OSVPPtzControl.setPresetFailure(control, function, ((ErrorEntity) p));
            case 2:
                return OSVPPtzControl.gotoPresetFailure(control, function, ((ErrorEntity) p));
            case 3:
                return OSVPPtzControl.editPresetFailure(control, function, ((ErrorEntity) p));
            default:
                return OSVPPtzControl.deletePresetFailure(control, function, ((ErrorEntity) p));
        }
    }
}
