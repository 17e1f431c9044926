/*
 * Kotlin callback that takes a WebNativeParam and hands it, with the stored view binding, to
 * AXPROWebConfigFragment. Variant 0 goes to pushWebDataOnShown and any other variant to
 * pushWebDataOnPageFinished, and that call's result is returned. Only the binding is held, never a
 * fragment instance.
 */
package ezpm.ui.binding;

import hik.common.os.axalarmmodule.databinding.ActivityWebConfigAxalarmBinding;
import hik.common.os.axalarmmodule.webconfig.domain.model.WebNativeParam;
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment;

import kotlin.jvm.functions.Function1;

public final class BindingParamFunction implements Function1 {
    public final int variant;

    public final ActivityWebConfigAxalarmBinding binding;

    public BindingParamFunction(ActivityWebConfigAxalarmBinding binding, final int variant) {
        this.variant = variant;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                WebNativeParam param = (WebNativeParam) o;
                return AXPROWebConfigFragment.pushWebDataOnShown(binding, param);

            default:
                // Reuses the variable declared in case 0, since switch cases share one scope. Any
                // non-WebNativeParam input throws ClassCastException.
                param = (WebNativeParam) o;
                return AXPROWebConfigFragment.pushWebDataOnPageFinished(binding, param);
        }
    }
}
