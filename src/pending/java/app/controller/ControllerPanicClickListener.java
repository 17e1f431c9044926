/*
 * Forwards clicks from the panic alarm dialog to its static handlers, choosing the regular or
 * silent panic path by a kind code fixed at construction.
 */
package app.controller;

import android.view.View;

import hik.common.os.axalarmmodule.common.nexui.ControllerPanicAlarmDialog;

public final class ControllerPanicClickListener implements View.OnClickListener {
    public final int kind;
    public final ControllerPanicAlarmDialog dialog;

    public ControllerPanicClickListener(ControllerPanicAlarmDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 reaches the regular panic handler; every other value goes to the silent one.
        switch (this.kind) {
            case 0:
                ControllerPanicAlarmDialog.onPanicClick(this.dialog, view);
                return;
            default:
                ControllerPanicAlarmDialog.onSilentPanicClick(this.dialog, view);
                return;
        }
    }
}
