/*
 * Cancel listener for a dialog on the APConfigStep2Fragment screen that abandons the setup. It
 * stops SADP discovery, dismisses the dialog and pops the back stack to the first AP step, with
 * the same steps for every variant value.
 */
package app.wifi.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2Fragment;

public final class ApConfig2CancelListener implements DialogInterface.OnCancelListener {
    public final int variant;
    public final APConfigStep2Fragment fragment;
    public final AppCompatActivity activity;

    public ApConfig2CancelListener(APConfigStep2Fragment fragment, AppCompatActivity activity, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.activity = activity;
    }

    /** Cancels the configuration and returns to the first AP configuration step. */
    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (variant) {
            case 0:
                DeviceConfigPresenter.stopSadpDiscovery();
                dialog.dismiss();
                // Flag 0 leaves out POP_BACK_STACK_INCLUSIVE, so only entries above the one named
                // APConfigStep1Fragment are removed; with no entry of that name,
                // popBackStackImmediate returns false and pops nothing.
                activity.getSupportFragmentManager().popBackStackImmediate("APConfigStep1Fragment", 0);
                return;
            default:
                DeviceConfigPresenter.stopSadpDiscovery();
                dialog.dismiss();
                activity.getSupportFragmentManager().popBackStackImmediate("APConfigStep1Fragment", 0);
                return;
        }
    }
}
