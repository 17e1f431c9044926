/*
 * Click handler that hides the Wi-Fi banner on the first AP configuration step.
 */
package app.wifi.ui;

import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment;

public final class ApConfig1HideListener implements View.OnClickListener {
    public final APConfigStep1Fragment fragment;

    public ApConfig1HideListener(APConfigStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 8 is View.GONE, so the banner also stops taking layout space.
        fragment.wifiBanner.setVisibility(8);
    }
}
