/*
 * Dialog click handler that picks its action by the fixed kind given at construction. Kind 0 opens
 * the activity's location dialog. Any other kind sets the activity's pending location check flag
 * and opens the system location source settings screen. The dialog and button index are ignored.
 */
package app.alarm;

import android.content.DialogInterface;
import android.content.Intent;

import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity;

public final class AlarmDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final OneKeyAlarmActivity activity;

    public AlarmDialogClickListener(OneKeyAlarmActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                this.activity.showLocationDialog();
                return;
            default:
                // The flag is set before startActivity, so it is already true by the time the
                // settings screen is launched.
                this.activity.setLocationCheckPending(true);
                this.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
        }
    }
}
