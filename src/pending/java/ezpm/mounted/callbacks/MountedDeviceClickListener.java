/*
 * Forwards a view click to one of five static click handlers on AddMountedDeviceActivity, passing
 * the activity and the clicked view. The handler is picked by the action code fixed at
 * construction, so one class serves every button of the screen.
 */
package ezpm.mounted.callbacks;

import android.view.View;

import hik.common.os.axalarmmodule.add.mounted.AddMountedDeviceActivity;

/**
 * Forwards a click to the AddMountedDeviceActivity handler selected by {@code action}.
 */
public final class MountedDeviceClickListener implements View.OnClickListener {
    /**
     * 0 is light alarm, 1 tamper alarm, 2 device type and 3 channel; every other value, negative
     * ones included, runs onAddClick.
     */
    public final int action;
    public final AddMountedDeviceActivity activity;

    public MountedDeviceClickListener(AddMountedDeviceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AddMountedDeviceActivity.onLightAlarmClick(activity, view);
                break;
            case 1:
                AddMountedDeviceActivity.onTamperAlarmClick(activity, view);
                break;
            case 2:
                AddMountedDeviceActivity.onDeviceTypeClick(activity, view);
                break;
            case 3:
                AddMountedDeviceActivity.onChannelClick(activity, view);
                break;
            default:
                AddMountedDeviceActivity.onAddClick(activity, view);
                break;
        }
    }
}
