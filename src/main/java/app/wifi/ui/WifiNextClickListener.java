/*
 * Handles the Next button of the first doorbell config step. It reads the typed network name,
 * rejects the device hotspot and empty names, then stores the name and password on the shared
 * add-device model and shows the auto-config step. The next step gets its data through static
 * fields on its fragment class, which must be filled before the child fragment is added.
 */
package app.wifi.ui;

import android.text.TextUtils;
import android.view.View;

import ezpm.dialog10.DialogBuilder;
import app.login2.TaggedCallback;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig1Fragment;
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfigStep2AutoFragment;

public final class WifiNextClickListener implements View.OnClickListener {
    public final DoorbellConfig1Fragment fragment;

    public WifiNextClickListener(DoorbellConfig1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DoorbellConfig1Fragment fragment = this.fragment;
        String accountName = fragment.wifiNameEditText.getText().toString();
        // The device's own hotspot is selected instead of the router's network
        if (accountName.startsWith("OBLATIX_")) {
            // A prompt with a single OK button; nothing is stored and no step is added on this
            // path.
            DialogBuilder builder = new DialogBuilder();
            builder.title = fragment.getString(R.string.kOSCVGPleaseSwitchToRouterWiFi);
            builder.button = fragment.getString(R.string.kOSCVGOK);
            builder.cancelable = true;
            builder.positiveListener = new TaggedCallback(this, 6);
            builder.buildPrompt().show(fragment.requireActivity().getSupportFragmentManager(), "");
        } else {
            // Checked after the prefix test; an empty name never matches the prefix, so it always
            // reaches this branch.
            if (TextUtils.isEmpty(accountName)) {
                fragment.showWarningToast(fragment.getString(R.string.kOSCVGUselessSSID));
                return;
            }
            // The keyboard is hidden only once the input is accepted, so it stays open on both
            // rejection paths.
            SystemUtils.hideKeyboard(view);
            // The network name and the password are kept exactly as typed, spaces included.
            String accountPassword = fragment.wifiPasswordEditText.getText().toString();
            DoorbellConfig1Fragment.addDeviceModel.setWifiName(accountName);
            DoorbellConfig1Fragment.addDeviceModel.setWifiPwd(accountPassword);

            int containerId = R.id.device_config_fragment_container;
            // The step two fragment reads these statics, so they are set before it is created and
            // added.
            DoorbellConfigStep2AutoFragment.addDeviceModel = DoorbellConfig1Fragment.addDeviceModel;
            DoorbellConfigStep2AutoFragment.accountName = accountName;
            DoorbellConfigStep2AutoFragment.accountPassword = accountPassword;
            fragment.addChildFragment(containerId, new DoorbellConfigStep2AutoFragment(), "DoorbellConfigStep2AutoFragment");
        }
    }
}
