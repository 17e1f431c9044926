/*
 * Dismiss listener for a dialog on the automatic second AP configuration step that sends a back
 * press to the fragment's activity once the dialog closes. Both switch branches behave the same.
 */
package app.wifi.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2AutoFragment;

public final class ApConfig2AutoDismissListener implements DialogInterface.OnDismissListener {
    public final int variant;
    public final APConfigStep2AutoFragment fragment;

    public ApConfig2AutoDismissListener(APConfigStep2AutoFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (variant) {
            case 0: {
                Fragment self = fragment;
                // Checked because a dismiss can arrive after the fragment has left its activity,
                // when getActivity returns null.
                if (self.getActivity() != null) {
                    self.getActivity().onBackPressed();
                }
                return;
            }
            default: {
                Fragment self = fragment;
                if (self.getActivity() != null) {
                    self.getActivity().onBackPressed();
                }
                return;
            }
        }
    }
}
