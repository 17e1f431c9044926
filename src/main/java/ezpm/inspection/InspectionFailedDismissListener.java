/*
 * Click listener that dismisses the given InspectionFailedDialogFragment. Both branches on kind
 * call dismiss, so the kind passed to the constructor does not change what a click does.
 */
package ezpm.inspection;

import android.view.View;

import hik.business.os.convergence.feature.device.health.InspectionFailedDialogFragment;

public final class InspectionFailedDismissListener implements View.OnClickListener {
    public final InspectionFailedDialogFragment fragment;
    public final int kind;

    public InspectionFailedDismissListener(InspectionFailedDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            fragment.dismiss();
        } else {
            fragment.dismiss();
        }
    }
}
