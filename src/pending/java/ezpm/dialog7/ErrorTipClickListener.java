/*
 * Routes a click to one of two static handlers on the given CellularErrorTipDialog, chosen by the
 * integer type fixed at construction.
 */
package ezpm.dialog7;

import android.view.View;

import hik.common.os.deviceaccess.devices.cellularIPC.CellularErrorTipDialog;

public final class ErrorTipClickListener implements View.OnClickListener {

    public final int type;
    public final CellularErrorTipDialog dialog;

    public ErrorTipClickListener(CellularErrorTipDialog cellularErrorTipDialog, int i) {
        this.type = i;
        this.dialog = cellularErrorTipDialog;
    }

    @Override
    public void onClick(View view) {
        // Only 0 selects the know handler; every other value, negatives included, goes to close.
        if (this.type != 0) {
            CellularErrorTipDialog.onCloseClick(this.dialog, view);
        } else {
            CellularErrorTipDialog.onKnowClick(this.dialog, view);
        }
    }
}
