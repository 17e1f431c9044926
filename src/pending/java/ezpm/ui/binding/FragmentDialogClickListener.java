/*
 * Routes a dialog button press to one of six static AXPROWebConfigFragment handlers chosen by
 * variant. Each handler gets the bound fragment and the dialog and button index from Android.
 */
package ezpm.ui.binding;

import android.content.DialogInterface;

import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final AXPROWebConfigFragment fragment;

    public FragmentDialogClickListener(AXPROWebConfigFragment fragment, final int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Numbers differ from ActivityDialogClickListener: here 1 is reboot, 3 is the siren-number
        // cancel and any value past 4 is disarm. A variant therefore cannot be copied between the
        // two classes.
        switch (variant) {
            case 0:
                AXPROWebConfigFragment.onRemoteLogConfirmed(fragment, dialog, which);
                return;

            case 1:
                AXPROWebConfigFragment.onRebootConfirmed(fragment, dialog, which);
                return;

            case 2:
                AXPROWebConfigFragment.onHctDeleteConfirmed(fragment, dialog, which);
                return;

            case 3:
                AXPROWebConfigFragment.onSirenNumberCancelled(fragment, dialog, which);
                return;

            case 4:
                AXPROWebConfigFragment.onDeleteConfirmed(fragment, dialog, which);
                return;

            default:
                AXPROWebConfigFragment.onDisarmConfirmed(fragment, dialog, which);
        }
    }
}
