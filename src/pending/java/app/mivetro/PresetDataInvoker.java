/*
 * Wraps one of two presenter callbacks as a no-argument Kotlin function; invoke returns whatever
 * the chosen static helper returns for the stored presenter.
 */
package app.mivetro;

import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter$initData$1;

import kotlin.jvm.functions.Function0;

public final class PresetDataInvoker implements Function0 {

    public final int kind;
    public final OSVPPresetPresenter presenter;

    public PresetDataInvoker(OSVPPresetPresenter oSVPPresetPresenter, int i) {
        this.kind = i;
        this.presenter = oSVPPresetPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 runs onAddSucceeded; any other kind runs reportClickSuccess, both with the stored
        // presenter.
        switch (this.kind) {
            case 0:
                return OSVPPresetPresenter.onAddSucceeded(this.presenter);
            default:
                return OSVPPresetPresenter$initData$1.reportClickSuccess(this.presenter);
        }
    }
}
