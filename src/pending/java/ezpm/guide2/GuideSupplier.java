/*
 * Supplies a value from an AR guide helper when invoked. Kind 0 yields the runnable built by
 * createLongTimeResultRunnable, and any other kind yields the result of advanceAfterFuncDesc.
 */
package ezpm.guide2;

import hik.common.os.arinfodisplay.switchboard.help.SwitchARGuideHelper;

import kotlin.jvm.functions.Function0;

public final class GuideSupplier implements Function0 {
    public final int kind;
    public final SwitchARGuideHelper helper;

    public GuideSupplier(SwitchARGuideHelper switchARGuideHelper, int i) {
        this.kind = i;
        this.helper = switchARGuideHelper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each invoke calls the helper again; nothing is cached here.
        switch (this.kind) {
            case 0:
                return SwitchARGuideHelper.createLongTimeResultRunnable(this.helper);
            default:
                return SwitchARGuideHelper.advanceAfterFuncDesc(this.helper);
        }
    }
}
