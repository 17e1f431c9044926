/*
 * Sends a click from RegisterModeTipDialog to one of its two static handlers, passing the dialog
 * and the clicked view.
 */
package app.alarm.handlers;

import android.view.View;

import hik.common.os.axalarmmodule.main.device.RegisterModeTipDialog;

public final class RegisterModeTipClickListener implements View.OnClickListener {
    public final RegisterModeTipDialog dialog;
    public final int kind;

    public RegisterModeTipClickListener(RegisterModeTipDialog registerModeTipDialog, int kind) {
        this.kind = kind;
        this.dialog = registerModeTipDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Only kind 0 reaches onReminderClick. Every other value, negatives included, runs the
        // confirm handler.
        switch (kind) {
            default: {
                RegisterModeTipDialog.onConfirmClick(this.dialog, view);
                break;
            }
            case 0: {
                RegisterModeTipDialog.onReminderClick(this.dialog, view);
            }
        }
    }
}
