/*
 * Dialog button listener that routes each click, with its activity, dialog and button index, to
 * one of seven static YsApConnectWifiActivity handlers. The handler is picked by the action fixed
 * at construction.
 */
package ezpm.wifiguide.listeners;

import android.content.DialogInterface;

import hik.common.os.deviceaccess.wificonfig.ap.activity.YsApConnectWifiActivity;

/** Dialog click listener that forwards to YsApConnectWifiActivity by action. */
public final class YsApConnectDialogClickListener implements DialogInterface.OnClickListener {
    public final YsApConnectWifiActivity activity;
    /**
     * Values 0 to 5 each pick their own handler; every other value selects onDismissDialogClick.
     */
    public final int action;

    public YsApConnectDialogClickListener(YsApConnectWifiActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                YsApConnectWifiActivity.onRetryDialogClick(activity, dialog, which);
                break;
            case 1:
                YsApConnectWifiActivity.onCancelDialogClick(activity, dialog, which);
                break;
            case 2:
                YsApConnectWifiActivity.onSettingsDialogClick(activity, dialog, which);
                break;
            case 3:
                YsApConnectWifiActivity.onExitDialogClick(activity, dialog, which);
                break;
            case 4:
                YsApConnectWifiActivity.onConfirmDialogClick(activity, dialog, which);
                break;
            case 5:
                YsApConnectWifiActivity.onPermissionDialogClick(activity, dialog, which);
                break;
            // For example, an action of 6 or -1 ends up here.
            default:
                YsApConnectWifiActivity.onDismissDialogClick(activity, dialog, which);
                break;
        }
    }
}
