/*
 * Routes a button click to one of the time dialog's two static handlers, picked by the kind fixed
 * at construction, and passes along the dialog and the clicked view.
 */
package ezpm.appointment;

import android.view.View;

import hik.common.os.axalarmmodule.main.device.appointment.dialog.AppointmentTimeDialog;

public final class TimeDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final AppointmentTimeDialog dialog;

    public TimeDialogClickListener(AppointmentTimeDialog appointmentTimeDialog, int i) {
        this.kind = i;
        this.dialog = appointmentTimeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        AppointmentTimeDialog appointmentTimeDialog = this.dialog;
        // Kind 0 cancels; 1 and every other value confirm through onSureClick.
        switch (i) {
            case 0:
                AppointmentTimeDialog.onCancelClick(appointmentTimeDialog, view);
                return;
            default:
                AppointmentTimeDialog.onSureClick(appointmentTimeDialog, view);
                return;
        }
    }
}
