/*
 * Click handler for a CommonDialog2 that reads the AlertBuilder in its dialogConfig and runs one
 * of that builder's callbacks.
 */
package ezpm.dialog10;

import android.view.View;

import app.login2.BindLoginClickHandler;

import hik.business.os.convergence.component.widget.dialog.CommonDialog2;

public final class CommonDialog2ClickListener implements View.OnClickListener {
    public final CommonDialog2 dialog;

    public CommonDialog2ClickListener(CommonDialog2 commonDialog2) {
        this.dialog = commonDialog2;
    }

    @Override
    public void onClick(View v) {
        AlertBuilder dialogConfig = this.dialog.dialogConfig;
        ActionCallback2 actionCallback2 = dialogConfig.negativeListener;
        // A set negative listener takes priority: it runs, the dialog is dismissed and
        // actionListener is skipped.
        if (actionCallback2 != null) {
            actionCallback2.onClick();
            this.dialog.dismiss();
            return;
        }
        // Otherwise actionListener runs if present, and the dialog stays open.
        BindLoginClickHandler bindLoginClickHandler = dialogConfig.actionListener;
        if (bindLoginClickHandler != null) {
            bindLoginClickHandler.onClick();
        }
    }
}
