/*
 * Sends each click to one of AlarmDeviceStatusActivity's static handlers, chosen by the kind code
 * fixed at construction. Each handler receives the activity and the clicked view, so the listener
 * holds no state beyond those two fields.
 */
package app.alarm.handlers;

import android.view.View;

import hik.common.os.axalarmmodule.main.device.AlarmDeviceStatusActivity;

public final class AlarmStatusClickListener implements View.OnClickListener {
    public final AlarmDeviceStatusActivity activity;
    /**
     * Picks the handler. Codes 0 to 8 map to specific handlers, and any other value, negatives
     * included, goes to openGeofenceSettingPage.
     */
    public final int kind;

    public AlarmStatusClickListener(AlarmDeviceStatusActivity alarmDeviceStatusActivity, int kind) {
        this.kind = kind;
        this.activity = alarmDeviceStatusActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        switch (kind) {
            // Although it is listed first, the default branch runs only when kind matches none of
            // the cases below, for example 9 or -1.
            default: {
                AlarmDeviceStatusActivity.Companion.openGeofenceSettingPage(this.activity, view);
                break;
            }
            case 8: {
                AlarmDeviceStatusActivity.onInitViewClick9(this.activity, view);
                break;
            }
            case 7: {
                AlarmDeviceStatusActivity.onAuxStatusOpenClick(this.activity, view);
                break;
            }
            case 6: {
                AlarmDeviceStatusActivity.onAuxEfuseRefreshClick(this.activity, view);
                break;
            }
            case 5: {
                AlarmDeviceStatusActivity.onInitViewClick6(this.activity, view);
                break;
            }
            case 4: {
                AlarmDeviceStatusActivity.Companion.openAppointmentOnlineDialog(this.activity, view);
                break;
            }
            case 3: {
                AlarmDeviceStatusActivity.Companion.openAppointmentPage(this.activity, view);
                break;
            }
            case 2: {
                AlarmDeviceStatusActivity.onInitViewClick1(this.activity, view);
                break;
            }
            case 1: {
                AlarmDeviceStatusActivity.onInitViewClick0(this.activity, view);
                break;
            }
            // Case 0 comes last, so it needs no break: control leaves the switch after
            // onUpgradeViewClick returns.
            case 0: {
                AlarmDeviceStatusActivity.onUpgradeViewClick(this.activity, view);
            }
        }
    }
}
