/*
 * Confirm-button listener for PreviewDialogView input dialogs. classId 0 sends the click to
 * handleStreamEncryptConfirm, and any other value sends it to handleVerifyCodeConfirm. The view,
 * the callback, the CommonDialog and the entered strings are passed to the handler unchanged.
 */
package app.preview.listeners;

import ezpm.dialog10.InputConfirmListener;

import hik.business.os.convergence.component.widget.dialog.CommonDialog;
import hik.business.os.convergence.feature.device.play.ui.PreviewDialogView;

import kotlin.jvm.functions.Function1;

public final class PreviewDialogClickAction implements InputConfirmListener {

    public final int classId;
    /**
     * Untyped Kotlin function callback, passed through untouched; the chosen handler decides when
     * it is invoked and with what.
     */
    public final Function1 callback;
    public final PreviewDialogView view;

    public PreviewDialogClickAction(PreviewDialogView previewDialogView, Function1 function1, int i) {
        this.classId = i;
        this.view = previewDialogView;
        this.callback = function1;
    }

    @Override // ezpm.dialog10.InputConfirmListener
    public final void onClick(CommonDialog commonDialog, String[] strArr) {
        switch (this.classId) {
            case 0:
                PreviewDialogView.handleStreamEncryptConfirm(this.view, this.callback, commonDialog, strArr);
                return;
            default:
                PreviewDialogView.handleVerifyCodeConfirm(this.view, this.callback, commonDialog, strArr);
                return;
        }
    }
}
