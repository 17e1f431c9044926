/*
 * Forwards a click to one of two static InputDialog confirm handlers. Each handler receives the
 * stored layout, InputDialog and Android Dialog plus the clicked view, in that order.
 */
package ezpm.dialogclick;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import hik.common.os.commonwidget.fragment.InputDialog;

public final class InputDialogClickListener implements View.OnClickListener {
    public final int caseId;
    public final Dialog dialog;
    public final InputDialog inputDialog;
    public final LinearLayout layout;

    /**
     * The parameter order (layout, inputDialog, dialog, caseId) matches the order onClick later
     * passes the values on, not the order the fields are declared.
     */
    public InputDialogClickListener(LinearLayout linearLayout, InputDialog inputDialog, Dialog dialog, int caseId) {
        this.caseId = caseId;
        this.layout = linearLayout;
        this.inputDialog = inputDialog;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only caseId 0 reaches confirmWithInputsCopy; every other value calls confirmWithInputs.
        switch (this.caseId) {
            case 0:
                InputDialog.confirmWithInputsCopy(this.layout, this.inputDialog, this.dialog, view);
                break;
            default:
                InputDialog.confirmWithInputs(this.layout, this.inputDialog, this.dialog, view);
                break;
        }
    }
}
