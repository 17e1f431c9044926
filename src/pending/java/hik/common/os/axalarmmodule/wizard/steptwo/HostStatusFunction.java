/*
 * Wraps formatReason as a Kotlin Function1, casting each argument to Integer; other argument types
 * throw ClassCastException.
 */
package hik.common.os.axalarmmodule.wizard.steptwo;

import kotlin.jvm.functions.Function1;

public final class HostStatusFunction implements Function1 {
    @Override
    public final Object invoke(Object o) {
        return WizardStepTwoPresenter$getHostStatus$1.formatReason((Integer) o);
    }
}
