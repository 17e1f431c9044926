/*
 * Turns a failure callback that receives an ErrorEntity into a call on the presenter, together
 * with a preset captured at construction. The kind selects the delete, edit-name or set-preset
 * failure handler, and invoke returns that handler's result.
 */
package app.mivetro;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.videoplayer.model.IOSVPMiveTro;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter$showEditNameDialog$2;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter$showSetPresetDialog$2;

import kotlin.jvm.functions.Function1;

public final class PresetErrorCallback implements Function1 {
    public final int kind;
    public final OSVPPresetPresenter presenter;
    public final IOSVPMiveTro preset;

    public PresetErrorCallback(OSVPPresetPresenter oSVPPresetPresenter, IOSVPMiveTro iOSVPMiveTro, int i) {
        this.kind = i;
        this.presenter = oSVPPresetPresenter;
        this.preset = iOSVPMiveTro;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The argument is cast before dispatch, so any value that is not an ErrorEntity throws
        // ClassCastException whatever the kind; null passes the cast.
        ErrorEntity errorEntity = (ErrorEntity) obj;
        IOSVPMiveTro iOSVPMiveTro = this.preset;
        // Kind 0 calls onDeleteFailed, kind 1 calls onEditFailed and any other value calls
        // onSetPresetFailed.
        switch (i) {
            case 0:
                return OSVPPresetPresenter.onDeleteFailed(this.presenter, iOSVPMiveTro, errorEntity);
            case 1:
                return OSVPPresetPresenter$showEditNameDialog$2.onEditFailed(this.presenter, iOSVPMiveTro, errorEntity);
            default:
                return OSVPPresetPresenter$showSetPresetDialog$2.onSetPresetFailed(this.presenter, iOSVPMiveTro, errorEntity);
        }
    }
}
