/*
 * Dialog click listener bound to one Axiom2SettingActivity and one DeviceInfo2 item. On a click it
 * passes the stored item to the activity's handleDeviceInfo. The kind chosen at construction
 * selects a switch branch, but both branches do the same work.
 */
package ezpm.setting;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity;

import app.device2.DeviceInfo2;

public final class AxiomSettingClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Axiom2SettingActivity activity;
    public final DeviceInfo2 item;

    public AxiomSettingClickListener(Axiom2SettingActivity activity, DeviceInfo2 item, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Neither branch reads the dialog or the button index, so any button and any kind give the
        // same result.
        switch (this.kind) {
            case 0: {
                int status = Axiom2SettingActivity.STATUS_DISABLED;
                this.activity.handleDeviceInfo(this.item);
                break;
            }
            default: {
                int status = Axiom2SettingActivity.STATUS_DISABLED;
                this.activity.handleDeviceInfo(this.item);
                break;
            }
        }
    }
}
