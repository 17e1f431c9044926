/*
 * Forwards a Boolean toggle value from a Kotlin callback to one of two static fragment handlers,
 * together with the PTZ control and fragment captured at construction.
 */
package app.mivetro;

import hik.common.os.videoplayer.view.ptz.OSVPPtzControl;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPtzPortPresetFragment;

import kotlin.jvm.functions.Function1;

public final class PresetFragmentCallback implements Function1 {
    public final int kind;
    public final OSVPPtzControl ptzControl;
    public final OSVPPtzPortPresetFragment fragment;

    /**
     * Parameter order alone selects the kind: passing the fragment first gives kind 1, which calls
     * onCalibrationCorrectionChanged.
     */
    public PresetFragmentCallback(OSVPPtzPortPresetFragment oSVPPtzPortPresetFragment, OSVPPtzControl oSVPPtzControl) {
        this.kind = 1;
        this.ptzControl = oSVPPtzControl;
        this.fragment = oSVPPtzPortPresetFragment;
    }

    /**
     * Passing the control first gives kind 0, which calls onOneclickCorrectionChanged.
     */
    public PresetFragmentCallback(OSVPPtzControl oSVPPtzControl, OSVPPtzPortPresetFragment oSVPPtzPortPresetFragment) {
        this.kind = 0;
        this.ptzControl = oSVPPtzControl;
        this.fragment = oSVPPtzPortPresetFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // value that is not a Boolean.
        boolean bool = (Boolean) obj;
        switch (this.kind) {
            case 0:
                return OSVPPtzPortPresetFragment.onOneclickCorrectionChanged(this.ptzControl, this.fragment, bool);
            default:
                return OSVPPtzPortPresetFragment.onCalibrationCorrectionChanged(this.ptzControl, this.fragment, bool);
        }
    }
}
