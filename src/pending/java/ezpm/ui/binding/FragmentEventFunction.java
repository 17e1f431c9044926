/*
 * Kotlin one-argument callback bound to an AXPROWebConfigFragment. Variant 0 casts its input to
 * WebNativeParam for onAlarmDeviceNewName, and any other variant casts it to LiveDataEvent for
 * onUserPermissionEvent. The handler's result is returned.
 */
package ezpm.ui.binding;

import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataEvent;
import hik.common.os.axalarmmodule.webconfig.domain.model.WebNativeParam;
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment;

import kotlin.jvm.functions.Function1;

public final class FragmentEventFunction implements Function1 {
    public final int variant;
    public final AXPROWebConfigFragment fragment;

    public FragmentEventFunction(AXPROWebConfigFragment fragment, final int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            // The numbering is the reverse of ActivityEventFunction, where 0 means the permission
            // event. A wrong type throws ClassCastException.
            case 0:
                WebNativeParam param = (WebNativeParam) o;
                return AXPROWebConfigFragment.onAlarmDeviceNewName(fragment, param);

            default:
                LiveDataEvent event = (LiveDataEvent) o;
                return AXPROWebConfigFragment.onUserPermissionEvent(fragment, event);
        }
    }
}
