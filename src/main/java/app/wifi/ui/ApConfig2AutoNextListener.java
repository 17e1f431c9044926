/*
 * Click handler for the next button of the automatic second AP configuration step. It either calls
 * connectToApHotspot again or falls back to APConfigStep2Fragment, copying the static device model
 * and router credentials across.
 */
package app.wifi.ui;

import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2AutoFragment;
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2Fragment;

public final class ApConfig2AutoNextListener implements View.OnClickListener {
    public final APConfigStep2AutoFragment fragment;

    public ApConfig2AutoNextListener(APConfigStep2AutoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        APConfigStep2AutoFragment self = fragment;
        // Example: a getMaxRetryCount() of 2 takes the hotspot path without reading the model,
        // while 0 with isAccessApConfig() false opens APConfigStep2Fragment. A null static
        // deviceModel with a count of 0 throws NullPointerException.
        if (self.getMaxRetryCount() > 0 || APConfigStep2AutoFragment.deviceModel.isAccessApConfig()) {
            self.connectToApHotspot();
        } else {
            int resId = R.id.device_config_fragment_container;
            AddDeviceModel addDeviceModel = APConfigStep2AutoFragment.deviceModel;
            String adminUserName = APConfigStep2AutoFragment.adminUserName;
            String adminPassword = APConfigStep2AutoFragment.adminPassword;
            APConfigStep2Fragment.deviceModel = addDeviceModel;
            APConfigStep2Fragment.adminUserName = adminUserName;
            APConfigStep2Fragment.adminPassword = adminPassword;
            APConfigStep2Fragment step2 = new APConfigStep2Fragment();
            self.addChildFragment(resId, step2, "APConfigStep2Fragment");
        }
    }
}
