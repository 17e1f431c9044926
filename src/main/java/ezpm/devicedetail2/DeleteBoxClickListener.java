/*
 * Click handler for a delete-box dialog fragment. The type given at construction picks the action:
 * type 0 only closes the dialog, and any other value closes it and then asks the fragment's
 * presenter to delete the fragment's device.
 */
package ezpm.devicedetail2;

import android.view.View;

import hik.business.os.convergence.feature.device.detail.DeleteBoxDialogFragment;

public final class DeleteBoxClickListener implements View.OnClickListener {
    // 0: cancel button, otherwise the confirm button
    public final int type;
    public final DeleteBoxDialogFragment fragment;

    public DeleteBoxClickListener(DeleteBoxDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                this.fragment.dismiss();
                return;
            default: {
                DeleteBoxDialogFragment dialog = this.fragment;
                // The dialog is dismissed first, and the fragment is then used again to reach its
                // presenter and device.
                dialog.dismiss();
                // This listener always passes false as the second deleteBox argument.
                dialog.getPresenter().deleteBox(dialog.getDevice(), false);
                return;
            }
        }
    }
}
