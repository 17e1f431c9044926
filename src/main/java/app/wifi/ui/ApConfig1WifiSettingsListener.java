/*
 * Click handler that opens the system Wi-Fi settings screen from the first AP configuration step,
 * using the action string of Settings.ACTION_WIFI_SETTINGS.
 */
package app.wifi.ui;

import android.content.Intent;
import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment;

public final class ApConfig1WifiSettingsListener implements View.OnClickListener {
    public final APConfigStep1Fragment fragment;

    public ApConfig1WifiSettingsListener(APConfigStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        // Unlike the step 2 settings listener, no pending flag is set first.
        fragment.startActivity(intent);
    }
}
