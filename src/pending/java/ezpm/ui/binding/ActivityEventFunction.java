/*
 * Kotlin one-argument callback bound to an AXPROWebConfigActivity. Variant 0 casts its input to
 * LiveDataEvent for onUserPermissionEvent, and any other variant casts it to WebNativeParam for
 * relayWebParam. The handler's return value is passed back unchanged.
 */
package ezpm.ui.binding;

import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataEvent;
import hik.common.os.axalarmmodule.webconfig.domain.model.WebNativeParam;
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity;

import kotlin.jvm.functions.Function1;

public final class ActivityEventFunction implements Function1 {
    public final int variant;

    public ActivityEventFunction(AXPROWebConfigActivity activity, final int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    public final AXPROWebConfigActivity activity;

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                // An input of another type throws ClassCastException here before the activity is
                // reached.
                LiveDataEvent event = (LiveDataEvent) o;
                return AXPROWebConfigActivity.onUserPermissionEvent(this.activity, event);

            default:
                WebNativeParam param = (WebNativeParam) o;
                return AXPROWebConfigActivity.relayWebParam(this.activity, param);
        }
    }
}
