/*
 * Binds the dialog and a fixed kind into one click listener, letting the select-all and confirm
 * views share this class and reach the dialog's static handlers.
 */
package app.share.permission;

import android.view.View;

import hik.common.os.axalarmmodule.share.view.SharePermissionBrowseAndEditDialog;

/**
 * Click listener that forwards to one of the dialog's click handlers, chosen by kind.
 */
public final class PermissionDialogClickListener implements View.OnClickListener {
    public final SharePermissionBrowseAndEditDialog dialog;
    public final int kind;

    public PermissionDialogClickListener(SharePermissionBrowseAndEditDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 selects all, and every other value confirms, so an unexpected kind acts as
        // confirm.
        switch (kind) {
            case 0:
                SharePermissionBrowseAndEditDialog.onSelectAllClick(dialog, view);
                return;
            default:
                SharePermissionBrowseAndEditDialog.onConfirmClick(dialog, view);
        }
    }
}
