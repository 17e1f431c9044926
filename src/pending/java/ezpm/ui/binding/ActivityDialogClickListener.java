/*
 * Routes a dialog button press to one of six static AXPROWebConfigActivity handlers chosen by
 * variant. Each handler receives the bound activity plus the dialog and button index that Android
 * supplies. Nothing is decided at click time except the switch on the value fixed at construction.
 */
package ezpm.ui.binding;

import android.content.DialogInterface;

import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;

    public final AXPROWebConfigActivity activity;

    public ActivityDialogClickListener(AXPROWebConfigActivity activity, final int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (variant) {
            case 0:
                AXPROWebConfigActivity.onRemoteLogConfirmClick(this.activity, dialog, which);
                return;

            case 1:
                AXPROWebConfigActivity.onDisarmConfirmClick(this.activity, dialog, which);
                return;

            case 2:
                AXPROWebConfigActivity.onDeleteConfirmClick(this.activity, dialog, which);
                return;

            case 3:
                AXPROWebConfigActivity.onRebootConfirmClick(this.activity, dialog, which);
                return;

            case 4:
                AXPROWebConfigActivity.onHctDeleteConfirmClick(this.activity, dialog, which);
                return;

            // Every variant outside 0 to 4, not only 5, reaches this branch, so an unexpected
            // number runs the siren-cancel handler instead of failing.
            default:
                AXPROWebConfigActivity.onSirenDialogCancel(this.activity, dialog, which);
        }
    }
}
