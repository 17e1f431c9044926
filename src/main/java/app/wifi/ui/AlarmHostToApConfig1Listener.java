/*
 * Click handler that opens the first AP configuration step from the alarm host screen, building it
 * from the device model held statically on AlarmHostConfigFragment.
 */
package app.wifi.ui;

import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment;
import hik.business.os.convergence.feature.device.config.ui.wireless.AlarmHostConfigFragment;

public final class AlarmHostToApConfig1Listener implements View.OnClickListener {
    public final AlarmHostConfigFragment fragment;

    public AlarmHostToApConfig1Listener(AlarmHostConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int resId = R.id.device_config_fragment_container;
        APConfigStep1Fragment step1 =
                APConfigStep1Fragment.newInstance(AlarmHostConfigFragment.addDeviceModel);
        // The tag is the same name the AP step 2 cancel listeners pass to popBackStackImmediate.
        fragment.addChildFragment(resId, step1, "APConfigStep1Fragment");
    }
}
