/*
 * Deferred factory for an AXPROWebConfigActivity. Each invoke calls createPresenter when variant
 * is 0 or createWebNativeJumpHandler otherwise.
 */
package ezpm.ui.binding;

import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityValueSupplier implements Function0 {
    public final int variant;

    public final AXPROWebConfigActivity activity;

    public ActivityValueSupplier(AXPROWebConfigActivity activity, final int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // Nothing is cached here, so every invoke makes a new call.
                return AXPROWebConfigActivity.createPresenter(this.activity);

            default:
                return AXPROWebConfigActivity.createWebNativeJumpHandler(this.activity);
        }
    }
}
