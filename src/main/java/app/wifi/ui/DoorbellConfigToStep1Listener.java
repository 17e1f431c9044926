/*
 * Click handler that opens the first doorbell configuration step, passing the device model through
 * a static field rather than fragment arguments.
 */
package app.wifi.ui;

import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig1Fragment;
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfigFragment;

public final class DoorbellConfigToStep1Listener implements View.OnClickListener {
    public final DoorbellConfigFragment fragment;

    public DoorbellConfigToStep1Listener(DoorbellConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int resId = R.id.device_config_fragment_container;
        // Assigned before the fragment is created and added; the tag used below matches the name
        // DoorbellConfig2CancelListener pops back to.
        DoorbellConfig1Fragment.addDeviceModel = DoorbellConfigFragment.addDeviceModel;
        DoorbellConfig1Fragment step1 = new DoorbellConfig1Fragment();
        fragment.addChildFragment(resId, step1, "DoorbellConfig1Fragment");
    }
}
