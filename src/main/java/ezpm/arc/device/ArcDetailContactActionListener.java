/*
 * Reacts to a choice made in the ARC detail screen's contact popups, and to confirming the ARC
 * removal prompt. In onSelect, mode 0 works on the phone number held in activity.placeholderView:
 * item 0 dials it and item 1 copies it. Any other mode works on the email address in
 * activity.placeholderView2: item 0 opens a mail composer addressed to it and item 1 copies it.
 * ArcDetailPopupClickListener sets those views just before a popup opens, so onSelect reads the
 * field the user last tapped. onConfirm ignores the mode and starts ARC revocation.
 */
package ezpm.arc.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import app.action.ActionHandler;
import ezpm.cache2.DeviceNavigator;
import ezpm.dialog10.PositiveClickListener;
import hik.business.os.convergence.component.permission.PermissionUtils;
import app.wrappers.SelectListener;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.arc.ArcDetailActivity;

public final class ArcDetailContactActionListener implements SelectListener, PositiveClickListener {
    public final int mode;
    public final ArcDetailActivity activity;

    public ArcDetailContactActionListener(ArcDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public void onSelect(int it) {
        int mode = this.mode;
        ArcDetailActivity activity = this.activity;

        switch (mode) {
            case 0: {
                // Item indexes other than 0 and 1 fall through and do nothing.
                if (it == 0) {
                    // ACTION_CALL dials without a confirmation step and needs the CALL_PHONE
                    // permission, so the call starts at once only when phonePermission reports all
                    // its permissions granted.
                    if (activity.phonePermission.isAllGranted()) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The view's text is added to the tel: scheme as it stands, so "+1 555
                        // 0100" becomes "tel:+1 555 0100".
                        intent.setData(Uri.parse("tel:" + activity.placeholderView.getText()));
                        activity.startActivity(intent);
                    } else {
                        TextView textView = activity.placeholderView;

                        // Ask for the permission first, then place the call with the selected number.
                        PermissionUtils checker = activity.phonePermission;
                        // The rationale listener lets the request proceed (DeviceNavigator.onShowRationale).
                        checker.requestListener = new DeviceNavigator(28);
                        checker.resultCallback = new ActionHandler(6, activity, textView);
                        checker.checkPermissions();
                    }
                } else if (it == 1) {
                    CharSequence text = activity.placeholderView.getText();

                    // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so the cast to
                    // ClipboardManager holds.
                    Object clipboardManager = activity.getSystemService("clipboard");
                    ClipboardManager clipboardManager2 = ((ClipboardManager) (clipboardManager));
                    ClipData clipData = ClipData.newPlainText("text", text);
                    clipboardManager2.setPrimaryClip(clipData);

                    CommonUtils2.showToastRes(activity, R.string.kOSCVGCopySuccessfully);
                }
                return;
            }
            default: {
                int DEFAULT_TYPE = ArcDetailActivity.DEFAULT_TYPE;

                if (it == 0) {
                    CharSequence text = activity.placeholderView2.getText();
                    // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps. The
                    // address goes in EXTRA_EMAIL as an array with one element, and the subject
                    // and body are empty.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{text.toString()});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent.putExtra(Intent.EXTRA_TEXT, "");

                    // resolveActivity returns null when no installed app can handle the intent;
                    // the tap is then ignored, so startActivity cannot throw
                    // ActivityNotFoundException here.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                } else if (it == 1) {
                    CharSequence text = activity.placeholderView2.getText();

                    Object clipboardManager = activity.getSystemService("clipboard");
                    ClipboardManager clipboardManager2 = ((ClipboardManager) (clipboardManager));
                    ClipData clipData = ClipData.newPlainText("text", text);
                    clipboardManager2.setPrimaryClip(clipData);

                    CommonUtils2.showToastRes(activity, R.string.kOSCVGCopySuccessfully);
                }
                return;
            }
        }
    }

    /**
     * This is the positive listener of the removal prompt built in ArcDetailActionClickListener
     * mode 1; every mode reaches the same revoke call.
     */
    @Override public void onConfirm(DialogInterface dialog) {
        ArcDetailActivity activity = this.activity;
        ArcDetailActivity.onRevokeArc(activity);
    }
}
