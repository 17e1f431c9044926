/*
 * Click handler that sends a back press to the activity of the first AP configuration step
 * fragment.
 */
package app.wifi.ui;

import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment;

public final class ApConfig1BackListener implements View.OnClickListener {
    public final APConfigStep1Fragment fragment;

    public ApConfig1BackListener(APConfigStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is detached.
        fragment.requireActivity().onBackPressed();
    }
}
