/*
 * Click handler that sends a back press to the activity of the wireless configuration fragment.
 */
package app.wifi.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import hik.business.os.convergence.feature.device.config.ui.wireless.WirelessConfigFragment;

import java.util.Objects;

public final class WirelessConfigBackListener implements View.OnClickListener {
    public final WirelessConfigFragment fragment;

    public WirelessConfigBackListener(WirelessConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ComponentActivity activity = fragment.getActivity();
        // If the fragment is detached, getActivity returns null and this throws
        // NullPointerException rather than skipping the click.
        Objects.requireNonNull(activity);
        activity.onBackPressed();
    }
}
