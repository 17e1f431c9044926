/*
 * Click handler for DeviceGetOpsPackEntranceDialog buttons, chosen by index. Every branch ends by
 * dismissing the dialog once its own step has completed.
 */
package ezpm.dialog10;

import android.view.View;

import hik.business.os.convergence.component.widget.dialog.DeviceGetOpsPackEntranceDialog;

import kotlin.Unit;

public final class DeviceGetOpsPackClickListener implements View.OnClickListener {

    /**
     * 0 only dismisses, 1 calls onGetClick() first, and 2 or any other value runs the dismiss
     * action first.
     */
    public final int index;
    public final DeviceGetOpsPackEntranceDialog dialog;

    public DeviceGetOpsPackClickListener(DeviceGetOpsPackEntranceDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: {
                DeviceGetOpsPackEntranceDialog dialog = this.dialog;
                // getClass() throws NullPointerException if getFormatter() returns null, and in
                // that case the dialog is not dismissed.
                dialog.getFormatter().getClass();
                Unit unit = Unit.INSTANCE;
                dialog.dismiss();
                break;
            }
            case 1: {
                DeviceGetOpsPackEntranceDialog dialog = this.dialog;
                dialog.onGetClick();
                dialog.dismiss();
                break;
            }
            case 2:
            default: {
                DeviceGetOpsPackEntranceDialog dialog = this.dialog;
                // The action returned by getOnDismissAction() is invoked without a null check.
                dialog.getOnDismissAction().invoke();
                dialog.dismiss();
                break;
            }
        }
    }
}
