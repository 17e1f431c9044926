/*
 * Adapts two PromptDialog.Builder image-dialog button handlers to DialogInterface.OnClickListener.
 * It forwards the stored items list, the dialog and the button index unchanged.
 */
package ezpm.dialogclick;

import android.content.DialogInterface;

import hik.common.os.commonwidget.fragment.PromptDialog;

import java.util.List;

public final class PromptDialogSecondaryClickListener implements DialogInterface.OnClickListener {
    public final int caseId;
    public final List items;

    public PromptDialogSecondaryClickListener(List list, int caseId) {
        this.caseId = caseId;
        this.items = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Only caseId 0 takes the first branch. Every other value, negatives included, takes the
        // default, and each branch returns at once.
        switch (this.caseId) {
            case 0:
                PromptDialog.Builder.onImageDialogSecondButtonClick(this.items, dialog, which);
                return;
            default:
                PromptDialog.Builder.onImageDialogFirstButtonAltClick(this.items, dialog, which);
                return;
        }
    }
}
