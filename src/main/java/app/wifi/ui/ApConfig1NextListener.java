/*
 * Checks the router Wi-Fi name and password typed on the first AP configuration step, then hands
 * them to the automatic second step. The checks run in order and each failure ends the click: a
 * hotspot-style name opens a prompt, and an empty name or no Wi-Fi connection shows a toast. On
 * success the credentials go into the shared AddDeviceModel and into static fields of
 * APConfigStep2AutoFragment before that fragment is added.
 */
package app.wifi.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment;
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2AutoFragment;

import ezpm.dialog10.DialogBuilder;
import ezpm.util6.CommonUtils2;
import ezpm.util6.SystemUtils;
import app.login2.TaggedCallback;

public final class ApConfig1NextListener implements View.OnClickListener {
    public final APConfigStep1Fragment fragment;

    public ApConfig1NextListener(APConfigStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        APConfigStep1Fragment self = fragment;
        // Trimming happens before every check, so "  AP_12 " becomes "AP_12" and gets the prefix
        // prompt, while input of only spaces becomes empty.
        String ssid = self.wifiNameEditText.getText().toString().trim();

        // An SSID starting with HAP_ or AP_ is not the router; ask the user to switch to the router Wi-Fi.
        if (ssid.startsWith("HAP_") || ssid.startsWith("AP_")) {
            DialogBuilder builder = new DialogBuilder();
            builder.title = self.getString(R.string.kOSCVGPleaseSwitchToRouterWiFi);
            builder.button = self.getString(R.string.kOSCVGOK);
            builder.cancelable = true;
            builder.positiveListener = new TaggedCallback(this, 1);
            builder.buildPrompt().show(self.requireActivity().getSupportFragmentManager(), "");
            return;
        }

        // Reached only after the prefix test, since an empty string matches neither prefix.
        if (TextUtils.isEmpty(ssid)) {
            self.showOSCVGToast(self.getString(R.string.kOSCVGUselessSSID));
            return;
        }

        Context ctx = self.hostContext;
        if (!CommonUtils2.isWifiConnected(ctx)) {
            self.showOSCVGToast(self.getString(R.string.kOSCVGPleaseSwitchToWiFi));
            return;
        }

        SystemUtils.hideKeyboard(view);
        // The password is taken exactly as typed, so leading and trailing spaces are kept.
        String password = self.wifiPasswordEditText.getText().toString();

        AddDeviceModel model = APConfigStep1Fragment.addDeviceModel;
        // With no model set, the click ends without feedback: no toast and no navigation.
        if (model != null) {
            model.setWifiName(ssid);
            APConfigStep1Fragment.addDeviceModel.setWifiPwd(password);
            int containerId = R.id.device_config_fragment_container;
            // The statics are assigned before the fragment is constructed, and the router SSID is
            // passed in as adminUserName.
            APConfigStep2AutoFragment.deviceModel = APConfigStep1Fragment.addDeviceModel;
            APConfigStep2AutoFragment.adminUserName = ssid;
            APConfigStep2AutoFragment.adminPassword = password;
            APConfigStep2AutoFragment nextFragment = new APConfigStep2AutoFragment();
            self.addChildFragment(containerId, nextFragment, "APConfigStep2AutoFragment");
        }
    }
}
