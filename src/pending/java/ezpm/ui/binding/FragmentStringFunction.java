/*
 * Kotlin callback that passes the bound fragment, the fixed string and the received string to
 * onAudioSelected for variant 0, or to onModifyDeviceNameConfirmed otherwise.
 */
package ezpm.ui.binding;

import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment;

import kotlin.jvm.functions.Function1;

public final class FragmentStringFunction implements Function1 {
    public final int variant;
    public final AXPROWebConfigFragment fragment;
    public final String text;

    public FragmentStringFunction(AXPROWebConfigFragment fragment, String text, final int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            // The activity-side ActivityStringFunction uses the opposite numbering, where 0 is the
            // device-name handler.
            case 0:
                String callbackTag = (String) o;
                return AXPROWebConfigFragment.onAudioSelected(this.fragment, text, callbackTag);

            default:
                String deviceName = (String) o;
                return AXPROWebConfigFragment.onModifyDeviceNameConfirmed(this.fragment, text, deviceName);
        }
    }
}
