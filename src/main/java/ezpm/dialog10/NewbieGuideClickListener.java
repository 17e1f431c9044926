/*
 * Click listener for a NewbieGuideDialog that dismisses it, then checks the start task for index 0
 * or the dismiss task for any other index.
 */
package ezpm.dialog10;

import android.view.View;

import hik.business.os.convergence.component.widget.dialog.NewbieGuideDialog;

public final class NewbieGuideClickListener implements View.OnClickListener {
    public final int index;
    public final NewbieGuideDialog dialog;

    public NewbieGuideClickListener(NewbieGuideDialog newbieGuideDialog, int index) {
        this.index = index;
        this.dialog = newbieGuideDialog;
    }

    @Override
    public final void onClick(View it) {
        switch (this.index) {
            case 0:
                this.dialog.dismiss();
                // The task is only checked for null, not run
                this.dialog.getStartTask().getClass();
                return;
            default:
                this.dialog.dismiss();
                // A null dismiss task throws NullPointerException after the dialog has already
                // been dismissed.
                this.dialog.getDismissTask().getClass();
                return;
        }
    }
}
