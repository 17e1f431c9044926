/*
 * Submits the result of a RefactoryDeviceActivity when a view is clicked. The mode stored at
 * construction picks a switch branch, but both branches call submitResult, so every mode gives the
 * same outcome.
 */
package app.adddevice;

import android.view.View;

import com.hikvision.hikconnect.axiom2.add.device.RefactoryDeviceActivity;

public final class RefactoryDeviceClickListener implements View.OnClickListener {
    public final int mode;
    public final RefactoryDeviceActivity activity;

    public RefactoryDeviceClickListener(RefactoryDeviceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RefactoryDeviceActivity activity = this.activity;
        int mode = this.mode;
        switch (mode) {
            case 0:
                // Reads the activity's static field; the value is not used.
                int defaultIndex = RefactoryDeviceActivity.DEFAULT_INDEX;
                activity.submitResult();
                break;
            // Any non-zero mode comes here and reads DEFAULT_INDEX just as case 0 does before
            // submitting.
            default:
                int defaultIndexOther = RefactoryDeviceActivity.DEFAULT_INDEX;
                activity.submitResult();
                break;
        }
    }
}
