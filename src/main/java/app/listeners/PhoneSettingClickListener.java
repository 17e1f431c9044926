/*
 * Handles the phone setting screen's buttons, chosen by the variant fixed at construction. Variant
 * 0 goes back, 1 shows a delete confirmation, and any other value opens AddPhoneActivity for the
 * current number.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.AddPhoneActivity;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneSettingActivity;

import ezpm.onehikid.DialogClickDispatcher;

public final class PhoneSettingClickListener implements View.OnClickListener {
    public final int variant;
    public final MessagePhoneSettingActivity activity;

    public PhoneSettingClickListener(MessagePhoneSettingActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (variant) {
            case 0: {
                activity.onBackPressed();
                break;
            }
            case 1: {
                // The dialog uses the activity as its context. The positive button goes to
                // ActionDialogClickListener with variant 0, and cancel goes to
                // DialogClickDispatcher with variant 5.
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.is_to_delete)
                        .setPositiveButton(R.string.hc_public_ok, new ActionDialogClickListener(activity, 0))
                        .setNegativeButton(R.string.hc_public_cancel, new DialogClickDispatcher(5))
                        .show();
                break;
            }
            default: {
                Intent intent = new Intent(activity, AddPhoneActivity.class);
                intent.putExtra("com.hikvision.hikconnect.EXTRA_PHONE_NO", activity.phoneNo);
                // The number travels under the EXTRA_PHONE_NO key, and request code 1 identifies
                // this launch when its result returns to the activity.
                activity.startActivityForResult(intent, 1);
                break;
            }
        }
    }
}
