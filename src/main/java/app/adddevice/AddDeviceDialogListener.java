/*
 * Handles a dialog button press on the add-device screen by a mode fixed at construction, and
 * ignores the dialog and which arguments. Mode 0 closes the activity. Mode 1 sends an enter
 * add-mode request through the activity's presenter, and any other mode sends an exit request the
 * same way.
 */
package app.adddevice;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity;
import com.hikvision.hikconnect.axiom2.add.device.AddDevicePresenter;
import com.hikvision.hikconnect.axiom2.constant.CtrlMode;

public final class AddDeviceDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AddDeviceActivity activity;

    public AddDeviceDialogListener(AddDeviceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddDeviceActivity activity = this.activity;
        int mode = this.mode;
        switch (mode) {
            case 0:
                // Reads the activity's static field; the value is not used.
                int defaultExtra = AddDeviceActivity.defaultExtra;
                activity.finish();
                break;
            // Sends the enter request with true and 0 after clearing skipCheck. The whole step is
            // skipped when the presenter is null.
            case 1:
                AddDevicePresenter presenter = activity.getPresenter();
                if (presenter != null) {
                    presenter.skipCheck = false;
                    presenter.sendAddMode(CtrlMode.enter, true, 0);
                }
                break;
            // Every mode other than 0 and 1 comes here. Unlike the view listener's exit, which
            // passes true and 1, this passes false and 0.
            default:
                AddDevicePresenter presenter1 = activity.getPresenter();
                if (presenter1 != null) {
                    presenter1.skipCheck = false;
                    presenter1.sendAddMode(CtrlMode.exit, false, 0);
                }
                break;
        }
    }
}
