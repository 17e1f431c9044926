/*
 * Kotlin one-argument callback that sends the bound activity, the string fixed at construction and
 * the string it receives to onModifyDeviceNameConfirm for variant 0, or to onAudioImported
 * otherwise.
 */
package ezpm.ui.binding;

import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity;

import kotlin.jvm.functions.Function1;

public final class ActivityStringFunction implements Function1 {
    public final int variant;
    public final AXPROWebConfigActivity activity;
    /**
     * Always passed ahead of the invoked value, in both branches.
     */
    public final String text;

    public ActivityStringFunction(AXPROWebConfigActivity activity, String text, final int variant) {
        this.variant = variant;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                String deviceName = (String) o;
                return AXPROWebConfigActivity.onModifyDeviceNameConfirm(this.activity, text, deviceName);

            default:
                String callbackTag = (String) o;
                return AXPROWebConfigActivity.onAudioImported(this.activity, text, callbackTag);
        }
    }
}
