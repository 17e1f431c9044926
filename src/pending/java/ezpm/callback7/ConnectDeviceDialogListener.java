/*
 * Forwards a dialog button click to one of five NewApConnectDeviceWifiActivity handlers picked by
 * the mode fixed at construction. Each handler receives the activity, the dialog and the clicked
 * button index unchanged, so the handler, not this listener, decides what each button does.
 */
package ezpm.callback7;

import android.content.DialogInterface;

import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiActivity;

public final class ConnectDeviceDialogListener implements DialogInterface.OnClickListener {
    public final NewApConnectDeviceWifiActivity activity;
    public final int mode;

    public ConnectDeviceDialogListener(NewApConnectDeviceWifiActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                NewApConnectDeviceWifiActivity.handleActivateFailedRetryClick(this.activity, dialogInterface, i);
                return;
            case 1:
                NewApConnectDeviceWifiActivity.handleWifiErrorSettingsClick(this.activity, dialogInterface, i);
                return;
            case 2:
                NewApConnectDeviceWifiActivity.handleShowErrorValidCodeClick(this.activity, dialogInterface, i);
                return;
            case 3:
                NewApConnectDeviceWifiActivity.handleGiveUpConfigCancelClick(this.activity, dialogInterface, i);
                return;
            // Any mode other than 0 to 3, including negative values, lands here.
            default:
                NewApConnectDeviceWifiActivity.handleGiveUpConfigClick(this.activity, dialogInterface, i);
                return;
        }
    }
}
