/*
 * Click handler that sends a back press to the host activity of the APConfigStep2Fragment screen.
 */
package app.wifi.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2Fragment;

public final class ApConfig2BackListener implements View.OnClickListener {
    public final APConfigStep2Fragment fragment;

    public ApConfig2BackListener(APConfigStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment self = fragment;
        Activity activity = self.getActivity();
        // getActivity returns null once the fragment is detached, and the click then does nothing.
        if (activity != null) {
            self.getActivity().onBackPressed();
        }
    }
}
