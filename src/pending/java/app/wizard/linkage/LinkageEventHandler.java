/*
 * Adapts two dialog result callbacks to one Kotlin Function1 and returns whatever the chosen
 * handler returns. Kind 0 passes the argument to onContractResult as a Contract; any other kind
 * passes it to onInputResult as a String.
 */
package app.wizard.linkage;

import hik.common.os.axalarmmodule.wizard.fragment.linksubsys.WizardLinkageSubSysFragmentDialog;
import hik.common.os.commonwidget.dialog.xpop.Contract;

import kotlin.jvm.functions.Function1;

public final class LinkageEventHandler implements Function1 {

    public final int kind;

    public final WizardLinkageSubSysFragmentDialog dialog;

    public LinkageEventHandler(WizardLinkageSubSysFragmentDialog wizardLinkageSubSysFragmentDialog, int kind) {
        this.kind = kind;
        this.dialog = wizardLinkageSubSysFragmentDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException if the argument has the wrong type for the
                // kind, for example a String arriving with kind 0.
                return WizardLinkageSubSysFragmentDialog.onContractResult(this.dialog, (Contract) obj);
            default:
                return WizardLinkageSubSysFragmentDialog.onInputResult(this.dialog, (String) obj);
        }
    }
}
