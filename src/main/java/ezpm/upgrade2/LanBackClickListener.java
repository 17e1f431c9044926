/*
 * Click listener that forwards the click to LanDeviceUpgradeActivity's onBackPressed, so this
 * button takes whatever path that method takes.
 */
package ezpm.upgrade2;

import android.view.View;

import hik.business.os.convergence.feature.device.upgrade.LanDeviceUpgradeActivity;

public final class LanBackClickListener implements View.OnClickListener {
    public final LanDeviceUpgradeActivity activity;

    public LanBackClickListener(LanDeviceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
