/*
 * Click handler that sends a back press to the host activity of the automatic second AP
 * configuration step.
 */
package app.wifi.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2AutoFragment;

public final class ApConfig2AutoBackListener implements View.OnClickListener {
    public final APConfigStep2AutoFragment fragment;

    public ApConfig2AutoBackListener(APConfigStep2AutoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment self = fragment;
        Activity activity = self.getActivity();
        // A detached fragment returns null from getActivity, so the click then has no effect.
        if (activity != null) {
            self.getActivity().onBackPressed();
        }
    }
}
