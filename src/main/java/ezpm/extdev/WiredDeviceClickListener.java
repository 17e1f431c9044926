/*
 * Each instance is tied to one activity and a mode fixed at construction. The device id, module
 * type, zone ids and output ids are read from the activity at click time, not captured earlier.
 */
package ezpm.extdev;

import android.view.View;

import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity;

import ezpm.launcher.ActivityLauncher;

/**
 * Click handler for {@link WiredExtDevActivity}: modes 0 and 1 open the add-wired-device
 * screen, any other mode hides the load view and reloads.
 */
public final class WiredDeviceClickListener implements View.OnClickListener {
    public final int mode;
    public final WiredExtDevActivity activity;

    public WiredDeviceClickListener(WiredExtDevActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0, 1 -> ActivityLauncher.startAddWiredDevice(activity, activity.getAccessModuleType(), activity.getDevId(), 8);
            default -> {
                View loadTextView = activity.getLoadTextView();
                // 8 is View.GONE, so the load text stops taking layout space before the status
                // reload starts.
                if (loadTextView != null) loadTextView.setVisibility(8);
                activity.getPresenter().loadDeviceStatus(activity.getZoneIds(), activity.getOutputIds(), 1);
            }
        }
    }
}
