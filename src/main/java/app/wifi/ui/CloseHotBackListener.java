/*
 * Click handler that sends a back press to the activity of the close-hotspot fragment;
 * requireActivity throws IllegalStateException if the fragment is detached.
 */
package app.wifi.ui;

import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.wireless.CloseHotFragment;

public final class CloseHotBackListener implements View.OnClickListener {
    public final CloseHotFragment fragment;

    public CloseHotBackListener(CloseHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requireActivity().onBackPressed();
    }
}
