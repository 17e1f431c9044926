/*
 * Click listener for the repeater's matched device screen whose type picks between confirming
 * automatic pairing and opening manual matching for the same device.
 */
package ezpm.extdev;

import com.hikvision.hikconnect.axiom2.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchActivity;
import com.hikvision.hikconnect.axiom2.extdev.RepeaterMatchedDeviceActivity;
import app.filelist.DialogClickListener;

public final class RepeaterMatchedClick implements View.OnClickListener {
    public final int type;
    public final RepeaterMatchedDeviceActivity activity;

    public RepeaterMatchedClick(RepeaterMatchedDeviceActivity repeaterMatchedDeviceActivity, int i) {
        this.type = i;
        this.activity = repeaterMatchedDeviceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        RepeaterMatchedDeviceActivity repeaterMatchedDeviceActivity = this.activity;
        switch (i) {
            case 0: {
                // Type 0 only shows a confirm dialog; cancel just dismisses it, while OK hands off
                // to DialogClickListener with tag 13, so nothing starts until the user confirms.
                new AlertDialog.Builder(repeaterMatchedDeviceActivity).setMessage(R.string.ax2_auto_pair_alert)
                        .setNegativeButton(R.string.hc_public_cancel, null)
                        .setPositiveButton(R.string.hc_public_ok, new DialogClickListener(repeaterMatchedDeviceActivity, 13)).create().show();
                return;
            }
            default: {
                Intent intent = new Intent(repeaterMatchedDeviceActivity, RepeaterManualMatchActivity.class);
                intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", repeaterMatchedDeviceActivity.deviceId);
                // Any other type opens RepeaterManualMatchActivity with the device id as an extra;
                // manualMatchRequestCode lets the activity tell this result apart when it comes
                // back.
                repeaterMatchedDeviceActivity.startActivityForResult(intent, repeaterMatchedDeviceActivity.manualMatchRequestCode);
                return;
            }
        }
    }
}
