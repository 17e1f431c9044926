/*
 * Kotlin zero-argument supplier bound to an AXPROWebConfigFragment. invoke returns the result of
 * one of six static fragment helpers chosen by variant. Nothing is cached, so the helper runs
 * again on every call.
 */
package ezpm.ui.binding;

import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentValueSupplier implements Function0 {
    public final int variant;

    public FragmentValueSupplier(AXPROWebConfigFragment fragment, final int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    public final AXPROWebConfigFragment fragment;

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return AXPROWebConfigFragment.createWebConfigInterceptHandler(fragment);
            case 1:
                return AXPROWebConfigFragment.createPresenter(fragment);
            case 2:
                return AXPROWebConfigFragment.createWebNativeJumpHandler(fragment);
            case 3:
                return AXPROWebConfigFragment.createDeviceIdObj(fragment);
            case 4:
                return AXPROWebConfigFragment.createDataManager(fragment);
            // Negative or out-of-range variants also reach resolveDeviceKey rather than failing.
            default:
                return AXPROWebConfigFragment.resolveDeviceKey(fragment);
        }
    }
}
