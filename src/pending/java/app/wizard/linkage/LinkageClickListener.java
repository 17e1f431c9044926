/*
 * Routes a click in the linkage subsystem wizard dialog to one of five static handlers on
 * WizardLinkageSubSysFragmentDialog. The kind set at construction picks the handler, which
 * receives the dialog and the clicked view.
 */
package app.wizard.linkage;

import android.view.View;

import hik.common.os.axalarmmodule.wizard.fragment.linksubsys.WizardLinkageSubSysFragmentDialog;

public final class LinkageClickListener implements View.OnClickListener {

    public final int kind;

    public final WizardLinkageSubSysFragmentDialog dialog;

    public LinkageClickListener(WizardLinkageSubSysFragmentDialog wizardLinkageSubSysFragmentDialog, int kind) {
        this.kind = kind;
        this.dialog = wizardLinkageSubSysFragmentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                WizardLinkageSubSysFragmentDialog.onBackClick(this.dialog, view);
                return;
            case 1:
                WizardLinkageSubSysFragmentDialog.onCancelClick(this.dialog, view);
                return;
            case 2:
                WizardLinkageSubSysFragmentDialog.onConfirmClick(this.dialog, view);
                return;
            case 3:
                WizardLinkageSubSysFragmentDialog.onSelectAllClick(this.dialog, view);
                return;
            // Kind 4, or any other value not listed above, calls onNextClick, so an unexpected
            // kind still triggers a handler instead of failing.
            default:
                WizardLinkageSubSysFragmentDialog.onNextClick(this.dialog, view);
                return;
        }
    }
}
