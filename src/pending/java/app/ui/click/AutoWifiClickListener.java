/*
 * Routes a dialog button press on the Wi-Fi configuration activity to one of two static handlers,
 * chosen by the mode fixed at construction. The activity, dialog and button index are forwarded
 * unchanged.
 */
package app.ui.click;

import android.content.DialogInterface;

import hik.common.os.deviceaccess.wificonfig.smartconfig.AutoWifiNetConfigActivity;

public final class AutoWifiClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AutoWifiNetConfigActivity activity;

    public AutoWifiClickListener(AutoWifiNetConfigActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                AutoWifiNetConfigActivity.onOpenWifiSettingsClicked(activity, dialog, which);
                break;
            // Every non-zero mode takes the skip handler.
            default:
                AutoWifiNetConfigActivity.onSkipWifiClicked(activity, dialog, which);
                break;
        }
    }
}
