/*
 * Handles the buttons of the ARC device detail dialogs. Mode 0 asks the presenter to remove the
 * ARC relation, and any other mode turns the ARC switch off through the activity. Both then
 * dismiss the dialog, and the null check lets a callback that arrives without a dialog still
 * finish.
 */
package ezpm.arc.device;

import android.content.DialogInterface;

import ezpm.arc.ArcDeviceDetailPresenter;

import hik.business.os.convergence.feature.device.arc.ArcDeviceDetailActivity;

public final class ArcDeviceDetailDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ArcDeviceDetailActivity activity;

    public ArcDeviceDetailDialogClickListener(ArcDeviceDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        ArcDeviceDetailActivity activity = this.activity;

        switch (mode) {
            case 0: {
                ArcDeviceDetailPresenter presenter = activity.mPresenter;
                // This runs before dismiss, so if the presenter call throws, the dialog stays
                // open.
                presenter.removeArcRelevance();

                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                activity.applyArcSwitch(false);

                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}
