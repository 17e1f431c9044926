/*
 * Click handler that makes any click on its bound view run the stored type-select activity's back
 * handling, just as if the system back key were pressed.
 */
package ezpm.devicedetail2;

import android.view.View;

import hik.business.os.convergence.feature.device.detail.DeviceTypeSelectActivity;

public final class BackClickListener implements View.OnClickListener {
    public final DeviceTypeSelectActivity activity;

    public BackClickListener(DeviceTypeSelectActivity deviceTypeSelectActivity) {
        this.activity = deviceTypeSelectActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
