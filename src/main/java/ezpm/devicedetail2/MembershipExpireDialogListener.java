/*
 * Shows a membership expiry prompt over DeviceDetailActivity when a view is tapped. It uses the
 * title given at construction with localized reminder and OK texts. Each tap builds a fresh
 * DialogBuilder and shows the prompt through the activity's support fragment manager.
 */
package ezpm.devicedetail2;

import android.view.View;

import ezpm.dialog10.DialogBuilder;
import app.webviewbridge.WebViewCallbackAdapter;
import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;

public final class MembershipExpireDialogListener implements View.OnClickListener {
    public final DeviceDetailActivity activity;
    public final String title;

    public MembershipExpireDialogListener(DeviceDetailActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.mode = 1;
        dialogBuilder.variant = 0;
        // Strings are resolved at click time, so they follow the activity's current locale.
        dialogBuilder.hint = this.activity.getString(R.string.kOSCVGMemebershipExpireReminder);
        dialogBuilder.title = this.title;
        dialogBuilder.showNegative = true;
        dialogBuilder.button = this.activity.getString(R.string.kOSCVGOK);
        dialogBuilder.positiveListener = new WebViewCallbackAdapter(20);
        dialogBuilder.buildPrompt().show(this.activity.getSupportFragmentManager(), "");
    }
}
