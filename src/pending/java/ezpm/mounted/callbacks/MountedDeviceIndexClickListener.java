/*
 * Forwards a view click, plus an index captured at construction, to one of three static
 * AddMountedDeviceActivity handlers picked by the action code.
 */
package ezpm.mounted.callbacks;

import android.view.View;

import hik.common.os.axalarmmodule.add.mounted.AddMountedDeviceActivity;

/**
 * Forwards a click together with an index to the AddMountedDeviceActivity handler selected by {@code action}.
 */
public final class MountedDeviceIndexClickListener implements View.OnClickListener {
    /**
     * 0 is main device type and 1 main device name; any other value runs onChannelSelectClick.
     */
    public final int action;
    public final AddMountedDeviceActivity activity;
    /**
     * The index passed to the constructor, handed unchanged as the middle argument of whichever
     * handler runs.
     */
    public final int argument;

    public MountedDeviceIndexClickListener(AddMountedDeviceActivity activity, int index, int action) {
        this.action = action;
        this.activity = activity;
        this.argument = index;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AddMountedDeviceActivity.onMainDeviceTypeClick(activity, argument, view);
                break;
            case 1:
                AddMountedDeviceActivity.onMainDeviceNameClick(activity, argument, view);
                break;
            default:
                AddMountedDeviceActivity.onChannelSelectClick(activity, argument, view);
                break;
        }
    }
}
