/*
 * Routes a single-argument Kotlin callback to one of four presenter helpers; the kind decides both
 * the helper and the type the argument is cast to.
 */
package app.mivetro;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter$initData$1;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PresetListCallback implements Function1 {

    public final int kind;
    public final OSVPPresetPresenter presenter;

    public PresetListCallback(OSVPPresetPresenter oSVPPresetPresenter, int i) {
        this.kind = i;
        this.presenter = oSVPPresetPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 expects a List and calls onPresetsLoaded. Kind 1, kind 2 and all other kinds
        // expect an ErrorEntity and call reportGetPresetError, onAddFailed and reportClickError in
        // that order. A wrong argument type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return OSVPPresetPresenter.onPresetsLoaded(this.presenter, (List) obj);
            case 1:
                return OSVPPresetPresenter.reportGetPresetError(this.presenter, (ErrorEntity) obj);
            case 2:
                return OSVPPresetPresenter.onAddFailed(this.presenter, (ErrorEntity) obj);
            default:
                return OSVPPresetPresenter$initData$1.reportClickError(this.presenter, (ErrorEntity) obj);
        }
    }
}
