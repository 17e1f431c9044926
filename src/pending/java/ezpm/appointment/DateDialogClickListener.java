/*
 * Routes a button click to one of the date dialog's two static handlers, picked by the kind fixed
 * at construction, and passes along the dialog and the clicked view.
 */
package ezpm.appointment;

import android.view.View;

import hik.common.os.axalarmmodule.main.device.appointment.dialog.AppointmentDateDialog;

public final class DateDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final AppointmentDateDialog dialog;

    public DateDialogClickListener(AppointmentDateDialog appointmentDateDialog, int i) {
        this.kind = i;
        this.dialog = appointmentDateDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        AppointmentDateDialog appointmentDateDialog = this.dialog;
        // Kind 0 cancels; 1 and every other value confirm through onSureClick.
        switch (i) {
            case 0:
                AppointmentDateDialog.onCancelClick(appointmentDateDialog, view);
                return;
            default:
                AppointmentDateDialog.onSureClick(appointmentDateDialog, view);
                return;
        }
    }
}
