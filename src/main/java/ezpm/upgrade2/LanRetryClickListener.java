/*
 * On click, logs a lan_upgrade_fail event with event set to click_retry through FlurryReporter,
 * then asks the activity to start the device upgrade again.
 */
package ezpm.upgrade2;

import android.view.View;

import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.device.upgrade.LanDeviceUpgradeActivity;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

import java.util.HashMap;

public final class LanRetryClickListener implements View.OnClickListener {
    public final LanDeviceUpgradeActivity activity;

    public LanRetryClickListener(LanDeviceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap params = new HashMap<>();
        params.put("event", "click_retry");
        // Logging runs before startDeviceUpgrade, so the retry click is recorded even if the
        // restart throws.
        FlurryReporter.logEventChecked("lan_upgrade_fail", params);
        SiteDeviceModel targetDevice = LanDeviceUpgradeActivity.targetDevice;
        activity.startDeviceUpgrade();
    }
}
