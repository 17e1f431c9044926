/*
 * Click listener that lets one class serve several buttons of the device fault check dialog. The
 * kind given at construction picks a static handler on the dialog, and each click passes the
 * dialog and the clicked view to it. Kind 0 goes to the first action and kind 1 to the second. Any
 * other kind goes to the other-action handler.
 */
package ezpm.dialog.click2;

import android.view.View;

import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog;

public final class DeviceFaultClickListener implements View.OnClickListener {
    // Selects which dialog handler the click is routed to.
    public final int kind;

    public final DeviceFaultCheckBottomFragmentDialog dialog;

    public DeviceFaultClickListener(DeviceFaultCheckBottomFragmentDialog deviceFaultCheckBottomFragmentDialog, int i) {
        this.kind = i;
        this.dialog = deviceFaultCheckBottomFragmentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DeviceFaultCheckBottomFragmentDialog.onFirstActionClick(this.dialog, view);
                return;
            case 1:
                DeviceFaultCheckBottomFragmentDialog.onSecondActionClick(this.dialog, view);
                return;
            // Kinds other than 0 and 1, including negatives, all land here rather than throwing.
            default:
                DeviceFaultCheckBottomFragmentDialog.onOtherActionClick(this.dialog, view);
                return;
        }
    }
}
