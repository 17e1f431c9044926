/*
 * Click handler that opens the first AP configuration step from the wireless configuration screen,
 * building it from the device model held statically on WirelessConfigFragment.
 */
package app.wifi.ui;

import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment;
import hik.business.os.convergence.feature.device.config.ui.wireless.WirelessConfigFragment;

public final class WirelessToApConfig1Listener implements View.OnClickListener {
    public final WirelessConfigFragment fragment;

    public WirelessToApConfig1Listener(WirelessConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int resId = R.id.device_config_fragment_container;
        APConfigStep1Fragment step1 =
                APConfigStep1Fragment.newInstance(WirelessConfigFragment.addDeviceModel);
        // Same container and tag as the alarm host path; the tag is the name the AP step 2 cancel
        // listeners pop back to.
        fragment.addChildFragment(resId, step1, "APConfigStep1Fragment");
    }
}
