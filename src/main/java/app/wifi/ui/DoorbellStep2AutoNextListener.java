/*
 * Click handler for the next button of the automatic second doorbell step. While retries remain,
 * it asks CommonUtils2.connectWifi to join the network named by the fragment's apSsid with
 * apPassword. Once they run out, it hands the static device model and account credentials to
 * DoorbellConfig2Fragment and adds that step.
 */
package app.wifi.ui;

import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig2Fragment;
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfigStep2AutoFragment;

import ezpm.util6.CommonUtils2;
import app.bias.CallbackRouter;

public final class DoorbellStep2AutoNextListener implements View.OnClickListener {
    public final DoorbellConfigStep2AutoFragment fragment;

    public DoorbellStep2AutoNextListener(DoorbellConfigStep2AutoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DoorbellConfigStep2AutoFragment frag = fragment;
        // Example: remainingRetries of 1 calls connectWifi, while 0 or a negative value opens
        // DoorbellConfig2Fragment.
        if (frag.remainingRetries > 0) {
            CommonUtils2.connectWifi(
                frag.apSsid,
                frag.apPassword,
                new CallbackRouter(frag, 9)
            );
        } else {
            int resId = R.id.device_config_fragment_container;
            AddDeviceModel deviceInfo = DoorbellConfigStep2AutoFragment.addDeviceModel;
            String account = DoorbellConfigStep2AutoFragment.accountName;
            String password = DoorbellConfigStep2AutoFragment.accountPassword;
            // The statics are copied before the fragment is created and added.
            DoorbellConfig2Fragment.addDeviceModel = deviceInfo;
            DoorbellConfig2Fragment.accountName = account;
            DoorbellConfig2Fragment.accountPassword = password;
            DoorbellConfig2Fragment config2 = new DoorbellConfig2Fragment();
            frag.addChildFragment(resId, config2, "DoorbellConfig2Fragment");
        }
    }
}
