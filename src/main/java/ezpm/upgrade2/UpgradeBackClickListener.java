/*
 * Click listener that forwards the click to DeviceUpgradeActivity's onBackPressed, so this button
 * takes whatever path that method takes.
 */
package ezpm.upgrade2;

import android.view.View;

import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity;

public final class UpgradeBackClickListener implements View.OnClickListener {
    public final DeviceUpgradeActivity activity;

    public UpgradeBackClickListener(DeviceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
