/*
 * Opens the system Wi-Fi settings screen from the second doorbell config step, first setting a
 * flag on the fragment.
 */
package app.wifi.ui;

import android.content.Intent;
import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig2Fragment;

public final class Config2WifiSettingsClickListener implements View.OnClickListener {
    public final DoorbellConfig2Fragment fragment;

    public Config2WifiSettingsClickListener(DoorbellConfig2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DoorbellConfig2Fragment fragment = this.fragment;
        // Set before the activity starts, so the flag is already true when the fragment pauses and
        // later resumes.
        fragment.pendingResumeAction = true;
        fragment.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }
}
