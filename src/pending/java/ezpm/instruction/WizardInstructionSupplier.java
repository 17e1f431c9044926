/*
 * Defers reading one value from a WizardInstructionFragmentDialog until invoke is called, with
 * caseId choosing which value.
 */
package ezpm.instruction;

import hik.common.os.axalarmmodule.wizard.fragment.instruction.WizardInstructionFragmentDialog;

import kotlin.jvm.functions.Function0;

public final class WizardInstructionSupplier implements Function0 {
    public final int caseId;
    public final WizardInstructionFragmentDialog dialog;

    public WizardInstructionSupplier(WizardInstructionFragmentDialog wizardInstructionFragmentDialog, int caseId) {
        this.caseId = caseId;
        this.dialog = wizardInstructionFragmentDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 yields deviceIdOf and any other caseId yields dataManagerOf. Each invoke reads again;
        // nothing is stored.
        switch (this.caseId) {
            case 0:
                return WizardInstructionFragmentDialog.deviceIdOf(this.dialog);
            default:
                return WizardInstructionFragmentDialog.dataManagerOf(this.dialog);
        }
    }
}
