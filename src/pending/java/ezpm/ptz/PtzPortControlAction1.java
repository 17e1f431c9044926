/*
 * A one-argument callback that casts its argument according to mode and forwards it, with the
 * stored fragment, to one of five OSVPPtzPortControlFragment static methods. It returns that
 * method's result.
 */
package ezpm.ptz;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.videoplayer.view.ptz.OSVPPtzPortControlFragment;

import kotlin.jvm.functions.Function1;

public final class PtzPortControlAction1 implements Function1 {

    public final int mode;
    public final OSVPPtzPortControlFragment fragment;

    public PtzPortControlAction1(int mode, OSVPPtzPortControlFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p) {
        // Mode 0 treats the argument as a Boolean for applyLockStatusOnInit. Modes 1 to 3 and any
        // other value treat it as an ErrorEntity, so a mismatched type throws ClassCastException.
        switch (mode) {
            case 0:
                return OSVPPtzPortControlFragment.applyLockStatusOnInit(fragment, ((Boolean) p));
            case 1:
                return OSVPPtzPortControlFragment.showAddPresetError(fragment, ((ErrorEntity) p));
            case 2:
                return OSVPPtzPortControlFragment.updateLockOnError(fragment, ((ErrorEntity) p));
            case 3:
                return OSVPPtzPortControlFragment.showOperationError(fragment, ((ErrorEntity) p));
            default:
                return OSVPPtzPortControlFragment.showErrorEntityToast(fragment, ((ErrorEntity) p));
        }
    }
}
