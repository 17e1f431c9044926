/*
 * Click handler on the first doorbell config step that opens the system Wi-Fi settings screen
 * through the standard settings action, changing no fragment state.
 */
package app.wifi.ui;

import android.content.Intent;
import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig1Fragment;

public final class WifiSettingsClickListener implements View.OnClickListener {
    public final DoorbellConfig1Fragment fragment;

    public WifiSettingsClickListener(DoorbellConfig1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        fragment.startActivity(intent);
    }
}
