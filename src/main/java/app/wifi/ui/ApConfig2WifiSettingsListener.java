/*
 * Click handler on the APConfigStep2Fragment screen that marks a hotspot connection as pending and
 * opens the system Wi-Fi settings.
 */
package app.wifi.ui;

import android.content.Intent;
import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2Fragment;

public final class ApConfig2WifiSettingsListener implements View.OnClickListener {
    public final APConfigStep2Fragment fragment;

    public ApConfig2WifiSettingsListener(APConfigStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        APConfigStep2Fragment self = fragment;
        // Set first, so the flag is already true when control passes to the settings screen.
        self.setPendingHotConnect(true);
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        self.startActivity(intent);
    }
}
