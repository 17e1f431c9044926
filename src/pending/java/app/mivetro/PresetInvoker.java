/*
 * Wraps a presenter and one preset as a no-argument Kotlin function; invoke returns the result of
 * onDeleteStarted for kind 0 or onDeleteSucceeded for any other kind.
 */
package app.mivetro;

import hik.common.os.videoplayer.model.IOSVPMiveTro;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter;

import kotlin.jvm.functions.Function0;

public final class PresetInvoker implements Function0 {
    public final int kind;
    public final OSVPPresetPresenter presenter;
    /**
     * Captured at construction, so the same preset is passed on every invoke.
     */
    public final IOSVPMiveTro preset;

    public PresetInvoker(OSVPPresetPresenter oSVPPresetPresenter, IOSVPMiveTro iOSVPMiveTro, int i) {
        this.kind = i;
        this.presenter = oSVPPresetPresenter;
        this.preset = iOSVPMiveTro;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OSVPPresetPresenter.onDeleteStarted(this.presenter, this.preset);
            default:
                return OSVPPresetPresenter.onDeleteSucceeded(this.presenter, this.preset);
        }
    }
}
