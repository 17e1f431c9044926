/*
 * Dialog button listener for WiFiQRGenerateActivity. It passes the dialog and the clicked button
 * index to one of two static activity methods: forwardOpenWifiSettings for mode 0 and
 * forwardDismissWifiDialog for any other mode.
 */
package app.widget.listener;

import android.content.DialogInterface;

import hik.common.os.deviceaccess.wificonfig.qrcode.WiFiQRGenerateActivity;

public final class WiFiQrDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog callback of the activity this listener forwards to
    public final int mode;

    /**
     * Held so the static forwarding methods receive the activity that created this listener.
     */
    public final WiFiQRGenerateActivity activity;

    public WiFiQrDialogClickListener(WiFiQRGenerateActivity wiFiQRGenerateActivity, int i) {
        this.mode = i;
        this.activity = wiFiQRGenerateActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                WiFiQRGenerateActivity.forwardOpenWifiSettings(this.activity, dialogInterface, i);
                return;
            default:
                WiFiQRGenerateActivity.forwardDismissWifiDialog(this.activity, dialogInterface, i);
                return;
        }
    }
}
