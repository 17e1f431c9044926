/*
 * ClearTextListener that sets up a dialog's ClearEditText through one of three PreviewDialogView
 * static helpers, chosen by classId: 0 for password entry, 1 for stream encryption input, and any
 * other value for verification code input.
 */
package app.preview.listeners;

import ezpm.dialog10.ClearTextListener;

import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.feature.device.play.ui.PreviewDialogView;

public final class PreviewTextAction implements ClearTextListener {

    public final int classId;
    public final PreviewDialogView view;

    public PreviewTextAction(PreviewDialogView previewDialogView, int i) {
        this.classId = i;
        this.view = previewDialogView;
    }

    @Override // ezpm.dialog10.ClearTextListener
    public final void onClearText(ClearEditText clearEditText) {
        switch (this.classId) {
            case 0:
                PreviewDialogView.configureEnterPasswordInput(this.view, clearEditText);
                return;
            case 1:
                PreviewDialogView.configureStreamEncryptInput(this.view, clearEditText);
                return;
            // Any value besides 0 and 1, including negative ones, reaches the verification code
            // setup.
            default:
                PreviewDialogView.configureVerifyCodeInput(this.view, clearEditText);
                return;
        }
    }
}
