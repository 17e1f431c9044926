/*
 * Routes clicks on an ActionBottomSheet's views to one of four static handlers on
 * ActionBottomSheet. The handler is chosen by caseId, and each receives the stored sheet and the
 * clicked view.
 */
package ezpm.dialogclick;

import android.view.View;

import hik.common.os.commonwidget.fragment.ActionBottomSheet;

public final class ActionBottomSheetClickListener implements View.OnClickListener {
    public final ActionBottomSheet sheet;
    public final int caseId;

    public ActionBottomSheetClickListener(ActionBottomSheet actionBottomSheet, int caseId) {
        this.caseId = caseId;
        this.sheet = actionBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 0 through 2 each have a dedicated handler. 3 and any other value, negatives
        // included, call onScrollCancelClick.
        switch (this.caseId) {
            case 0:
                ActionBottomSheet.handleDialogCancel(this.sheet, view);
                break;
            case 1:
                ActionBottomSheet.onFirstItemClick(this.sheet, view);
                break;
            case 2:
                ActionBottomSheet.onCancelClick(this.sheet, view);
                break;
            default:
                ActionBottomSheet.onScrollCancelClick(this.sheet, view);
                break;
        }
    }
}
