/*
 * Switch listener that passes the changed SwitchItemLayout and its new checked state to one of
 * four SirenConfigActivity handlers for the stored activity. The constructor's mode chooses the
 * handler, and it never changes.
 */
package alarm.siren.ui;

import hik.common.os.axalarmmodule.common.widget.SwitchItemLayout;
import hik.common.os.axalarmmodule.config.extdev.siren.SirenConfigActivity;

/**
 * Routes the switch change to the activity handler selected by mode.
 */
public final class SirenSwitchListener implements SwitchItemLayout.OnSwitchListener {

    public final int mode;
    public final SirenConfigActivity activity;

    public SirenSwitchListener(SirenConfigActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }



    @Override
    public final void onSwitch(SwitchItemLayout switchItemLayout, boolean checked) {
        // Modes 0, 1 and 2 pick the LED, buzzer and enable handlers; any other value goes to the
        // tamper handler.
        switch (mode) {
            case 0:
                SirenConfigActivity.onAlarmLedChanged(activity, switchItemLayout, checked);
                return;
            case 1:
                SirenConfigActivity.onBuzzerChanged(activity, switchItemLayout, checked);
                return;
            case 2:
                SirenConfigActivity.onEnableChanged(activity, switchItemLayout, checked);
                return;
            default:
                SirenConfigActivity.onTamperChanged(activity, switchItemLayout, checked);
                return;
        }
    }



}
