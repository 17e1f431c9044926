/*
 * Defers one of two edit-name dialog steps as a no-argument Kotlin function. It passes the
 * presenter, preset and name array to onEditNameConfirmed or applyNewName and returns the helper's
 * result.
 */
package app.mivetro;

import hik.common.os.videoplayer.model.IOSVPMiveTro;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter$showEditNameDialog$2;

import kotlin.jvm.functions.Function0;

public final class PresetNameDialogInvoker implements Function0 {

    public final int kind;
    public final OSVPPresetPresenter presenter;
    public final IOSVPMiveTro preset;
    /**
     * The array reference is kept as given, so changes to its elements made after construction are
     * seen when invoke runs.
     */
    public final String[] presetNames;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 calls onEditNameConfirmed; any other kind calls applyNewName with the same three
        // values.
        switch (this.kind) {
            case 0:
                return OSVPPresetPresenter$showEditNameDialog$2.onEditNameConfirmed(this.presenter, this.preset, this.presetNames);
            default:
                String[] strArr = this.presetNames;
                return OSVPPresetPresenter$showEditNameDialog$2.applyNewName(this.presenter, this.preset, strArr);
        }
    }

    // Constructor for kind 0 (onEditNameConfirmed)
    public PresetNameDialogInvoker(OSVPPresetPresenter oSVPPresetPresenter, String[] strArr, IOSVPMiveTro iOSVPMiveTro) {
        // Chosen when the String array comes before the preset in the argument list.
        this.kind = 0;
        this.presenter = oSVPPresetPresenter;
        this.presetNames = strArr;
        this.preset = iOSVPMiveTro;
    }

    // Constructor for kind 1 (applyNewName)
    public PresetNameDialogInvoker(OSVPPresetPresenter oSVPPresetPresenter, IOSVPMiveTro iOSVPMiveTro, String[] strArr) {
        // Passing the preset before the array selects kind 1.
        this.kind = 1;
        this.presenter = oSVPPresetPresenter;
        this.preset = iOSVPMiveTro;
        this.presetNames = strArr;
    }
}
