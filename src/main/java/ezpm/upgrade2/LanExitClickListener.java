/*
 * Click listener that forwards the click to LanDeviceUpgradeActivity's onBackPressed, so this exit
 * button takes whatever path that method takes.
 */
package ezpm.upgrade2;

import android.view.View;

import hik.business.os.convergence.feature.device.upgrade.LanDeviceUpgradeActivity;

public final class LanExitClickListener implements View.OnClickListener {
    public final LanDeviceUpgradeActivity activity;

    public LanExitClickListener(LanDeviceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
