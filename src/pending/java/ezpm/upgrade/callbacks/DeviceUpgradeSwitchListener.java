/*
 * Switch listener that forwards each new on/off state of an IOSSwitch to the device upgrade config
 * activity. Kind 0 routes it to the primary switch handler, and any other kind to the secondary
 * one. One class can therefore serve both switches on the screen.
 */
package ezpm.upgrade.callbacks;

import hik.common.os.axalarmmodule.setting.maintenance.DeviceUpgradeConfigActivity;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

public final class DeviceUpgradeSwitchListener implements IOSSwitch.OnSwitchStateChangeListener {
    public final int kind;
    public final DeviceUpgradeConfigActivity activity;

    public DeviceUpgradeSwitchListener(DeviceUpgradeConfigActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStateSwitched(boolean isSwitched) {
        switch (this.kind) {
            case 0:
                DeviceUpgradeConfigActivity.onPrimarySwitchChanged(this.activity, isSwitched);
                return;
            default:
                // Any kind other than 0 reaches here, so a mistyped kind silently drives the
                // secondary switch.
                DeviceUpgradeConfigActivity.onSecondarySwitchChanged(this.activity, isSwitched);
                return;
        }
    }
}
