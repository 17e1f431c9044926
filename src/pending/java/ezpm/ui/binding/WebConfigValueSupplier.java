/*
 * Kotlin zero-argument supplier that returns one of five values looked up on the bound
 * WebConfigActivity, chosen by variant. No result is kept, so each invoke repeats the lookup.
 */
package ezpm.ui.binding;

import hik.common.os.axalarmmodule.webconfig.presentation.WebConfigActivity;

import kotlin.jvm.functions.Function0;

public final class WebConfigValueSupplier implements Function0 {
    public final int variant;

    public final WebConfigActivity activity;

    public WebConfigValueSupplier(WebConfigActivity activity, final int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return WebConfigActivity.deviceIdOf(activity);
            case 1:
                return WebConfigActivity.dataManagerOf(activity);
            case 2:
                return WebConfigActivity.deviceKeyOf(activity);
            case 3:
                return WebConfigActivity.interceptorOf(activity);
            // Every variant above 3, and any negative one, returns webConfigInterceptHandlerOf.
            default:
                return WebConfigActivity.webConfigInterceptHandlerOf(activity);
        }
    }
}
