/*
 * Click handler that sends a back press to the host activity of the automatic second doorbell
 * step. It does nothing once the fragment is detached and getActivity returns null.
 */
package app.wifi.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfigStep2AutoFragment;

public final class DoorbellStep2AutoBackListener implements View.OnClickListener {
    public final DoorbellConfigStep2AutoFragment fragment;

    public DoorbellStep2AutoBackListener(DoorbellConfigStep2AutoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment self = fragment;
        self.getActivity();
        if (self.getActivity() != null) {
            self.getActivity().onBackPressed();
        }
    }
}
