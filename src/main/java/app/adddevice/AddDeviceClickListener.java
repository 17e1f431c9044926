/*
 * Handles a view click on the add-device screen according to a mode fixed at construction. Mode 0
 * backs out of the activity. Any other mode asks the activity's presenter to send an exit add-mode
 * request.
 */
package app.adddevice;

import android.view.View;

import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity;
import com.hikvision.hikconnect.axiom2.add.device.AddDevicePresenter;
import com.hikvision.hikconnect.axiom2.constant.CtrlMode;

public final class AddDeviceClickListener implements View.OnClickListener {
    public final int mode;
    public final AddDeviceActivity activity;

    public AddDeviceClickListener(AddDeviceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AddDeviceActivity activity = this.activity;
        int mode = this.mode;
        switch (mode) {
            case 0:
                // Reads the activity's static field; the value is not used.
                int defaultExtra = AddDeviceActivity.defaultExtra;
                activity.onBackPressed();
                break;
            // Every non-zero mode lands here. With a null presenter the click does nothing;
            // otherwise skipCheck is cleared before the exit request with true and 1 is sent.
            default:
                AddDevicePresenter presenter = activity.getPresenter();
                if (presenter != null) {
                    presenter.skipCheck = false;
                    presenter.sendAddMode(CtrlMode.exit, true, 1);
                }
                break;
        }
    }
}
