package app.ui.manualadd;

import android.view.View;

import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;

public final class ManualAddClickListener implements View.OnClickListener {
    public final int mode;
    public final ManualAddDeviceActivity activity;

    public ManualAddClickListener(ManualAddDeviceActivity manualAddDeviceActivity, int i) {
        this.mode = i;
        this.activity = manualAddDeviceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        // Any mode but 0 acts as back.
        if (i == 0) {
            // (mode 0 called a right-button member that no file holds; nothing builds mode 0)
        } else {
            this.activity.onBackPressed();
        }
    }
}
