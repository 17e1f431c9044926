/*
 * Supplies objects for the linkage wizard dialog through one Kotlin Function0. Kind 0 asks the
 * dialog for its subsystem adapter, kind 1 for its linkage adapter, and any other kind for its
 * view model.
 */
package app.wizard.linkage;

import hik.common.os.axalarmmodule.wizard.fragment.linksubsys.WizardLinkageSubSysFragmentDialog;

import kotlin.jvm.functions.Function0;

public final class LinkageValueSupplier implements Function0 {

    public final int kind;

    public final WizardLinkageSubSysFragmentDialog dialog;

    public LinkageValueSupplier(WizardLinkageSubSysFragmentDialog wizardLinkageSubSysFragmentDialog, int kind) {
        this.kind = kind;
        this.dialog = wizardLinkageSubSysFragmentDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call runs the dialog's factory method again, because this class keeps no cached
        // result.
        switch (kind) {
            case 0:
                return WizardLinkageSubSysFragmentDialog.createSubSysAdapter(this.dialog);
            case 1:
                return WizardLinkageSubSysFragmentDialog.createLinkageAdapter(this.dialog);
            default:
                return WizardLinkageSubSysFragmentDialog.createViewModel(this.dialog);
        }
    }
}
