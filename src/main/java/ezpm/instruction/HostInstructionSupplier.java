/*
 * Defers reading one value from a HostInstructionFragmentDialog until invoke is called. caseId
 * chooses which value is read, and the result is returned as an Object.
 */
package ezpm.instruction;

import hik.common.os.axalarmmodule.wizard.fragment.instruction.HostInstructionFragmentDialog;

import kotlin.jvm.functions.Function0;

public final class HostInstructionSupplier implements Function0 {
    public final int caseId;
    public final HostInstructionFragmentDialog dialog;

    public HostInstructionSupplier(HostInstructionFragmentDialog hostInstructionFragmentDialog, int caseId) {
        this.caseId = caseId;
        this.dialog = hostInstructionFragmentDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 yields deviceIdOf, 1 yields dataManagerOf, and any other caseId yields
        // alarmDeviceInfoOf. Each invoke reads afresh through the static accessor; nothing is
        // cached here.
        switch (this.caseId) {
            case 0:
                return HostInstructionFragmentDialog.deviceIdOf(this.dialog);
            case 1:
                return HostInstructionFragmentDialog.dataManagerOf(this.dialog);
            default:
                return HostInstructionFragmentDialog.alarmDeviceInfoOf(this.dialog);
        }
    }
}
