/*
 * Click listener for CloudServiceManageActivity whose behaviour depends on kind. Kind 0 shows a
 * one-button prompt built from two tip strings. Every other kind makes the activity handle back.
 * The prompt's OK button is wired to CloudServiceDialogListener, which reports the switch result
 * back to the activity.
 */
package app.cloudservice;

import android.view.View;

import ezpm.dialog10.AlertBuilder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.cloud.service.CloudServiceManageActivity;

public final class CloudServiceClickListener implements View.OnClickListener {

    /**
     * 0 selects the tips prompt; any other value selects back navigation.
     */
    public final int kind;

    public final CloudServiceManageActivity activity;

    public CloudServiceClickListener(CloudServiceManageActivity cloudServiceManageActivity, int i) {
        this.kind = i;
        this.activity = cloudServiceManageActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        CloudServiceManageActivity activity = this.activity;
        switch (i) {
            case 0:
                int code = CloudServiceManageActivity.defaultCode;
                AlertBuilder alertBuilder = new AlertBuilder();
                alertBuilder.setType(2);
                // The prompt title is both tip strings joined by a single space.
                alertBuilder.title = activity.getString(R.string.kOSCVGHikConnectServiceConnectTips) + " " + activity.getString(R.string.kOSCVGHikConnectServiceConnectTip2);
                alertBuilder.positiveText = activity.getString(R.string.kOSCVGOK);
                alertBuilder.showNegative = false;
                // Pressing OK reaches CloudServiceDialogListener.onConfirm, which calls
                // handleSwitchResult(false) on the same activity.
                alertBuilder.positiveListener = new CloudServiceDialogListener(activity);
                alertBuilder.cancelable = false;
                alertBuilder.buildPrompt().show(activity.getSupportFragmentManager(), "");
                return;
            default:
                int backCode = CloudServiceManageActivity.defaultCode;
                activity.onBackPressed();
                return;
        }
    }
}
