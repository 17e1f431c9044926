package ezpm.callbacks8;

import android.content.DialogInterface;

// Forwards a dialog button click to the handler picked by action
public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final int action;

    /**
     * Here n is the action; every value runs no handler.
     */
    public DialogClickListener(final int n) {
        this.action = n;
    }

    /**
     * This n is the clicked button; it is not the n that became action.
     */
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.action) {
            // kinds 0-6: nothing builds them; their bodies stand inline in ChangeUserMgrDetailDialogFragment, LogSettingActivity, StreamManagerActivity and StreamSettingActivity (their capture-free dialog button lambdas)
            default: {
                // RegisterModActivity's exit-dialog cancel (kind 7): the dialog closes itself, nothing more is done
                return;
            }
        }
    }
}
