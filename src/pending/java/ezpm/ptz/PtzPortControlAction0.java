/*
 * A no-argument callback that calls one of two OSVPPtzPortControlFragment static success handlers
 * on the stored fragment. The constructor takes mode before the fragment.
 */
package ezpm.ptz;

import hik.common.os.videoplayer.view.ptz.OSVPPtzPortControlFragment;

import kotlin.jvm.functions.Function0;

public final class PtzPortControlAction0 implements Function0 {

    public final int mode;
    public final OSVPPtzPortControlFragment fragment;

    public PtzPortControlAction0(int mode, OSVPPtzPortControlFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects showAddPresetSuccess. Every other value goes to showOperationSuccess.
        switch (mode) {
            case 0:
                return OSVPPtzPortControlFragment.showAddPresetSuccess(fragment);
            default:
                return OSVPPtzPortControlFragment.showOperationSuccess(fragment);
        }
    }
}
