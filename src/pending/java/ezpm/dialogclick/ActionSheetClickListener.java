/*
 * Routes clicks on an ActionSheet's views to one of four static ActionSheet handlers. The handler
 * is chosen by caseId, and each receives the sheet and the clicked view.
 */
package ezpm.dialogclick;

import android.view.View;

import hik.common.os.commonwidget.fragment.ActionSheet;

public final class ActionSheetClickListener implements View.OnClickListener {
    public final ActionSheet sheet;
    public final int caseId;

    public ActionSheetClickListener(ActionSheet actionSheet, int caseId) {
        this.caseId = caseId;
        this.sheet = actionSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 0 through 2 map directly. 3 and every other value fall to onCancelTap.
        switch (this.caseId) {
            case 0:
                ActionSheet.onCloseClick(this.sheet, view);
                break;
            case 1:
                ActionSheet.onOperateClick(this.sheet, view);
                break;
            case 2:
                ActionSheet.onCancelClick(this.sheet, view);
                break;
            default:
                ActionSheet.onCancelTap(this.sheet, view);
                break;
        }
    }
}
