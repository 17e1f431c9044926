/*
 * Binds a presenter and an ErrorEntity into a no-argument Kotlin function. The function reports
 * that error through one of three presenter helpers and returns the helper's result.
 */
package app.mivetro;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter$showEditNameDialog$2;
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter$showSetPresetDialog$2;

import kotlin.jvm.functions.Function0;

public final class PresetEntityInvoker implements Function0 {
    public final int kind;
    public final OSVPPresetPresenter presenter;
    /**
     * Fixed at construction, so every invoke reports this same entity.
     */
    public final ErrorEntity entity;

    public PresetEntityInvoker(OSVPPresetPresenter oSVPPresetPresenter, ErrorEntity errorEntity, int i) {
        this.kind = i;
        this.presenter = oSVPPresetPresenter;
        this.entity = errorEntity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 goes to reportDeleteError, kind 1 to reportEditError and every other kind to
        // reportSetPresetError; each receives the same stored presenter and entity.
        switch (this.kind) {
            case 0:
                return OSVPPresetPresenter.reportDeleteError(this.presenter, this.entity);
            case 1:
                return OSVPPresetPresenter$showEditNameDialog$2.reportEditError(this.presenter, this.entity);
            default:
                return OSVPPresetPresenter$showSetPresetDialog$2.reportSetPresetError(this.presenter, this.entity);
        }
    }
}
