/*
 * Routes clicks from views of a YsApConfigFailedActivity to one of four static handlers on that
 * activity. The handler is chosen by caseId, and each receives the activity and the clicked view.
 */
package ezpm.dialog8;

import android.view.View;

import hik.common.os.deviceaccess.netconnect.result.YsApConfigFailedActivity;

public final class YsApConfigFailedClickListener implements View.OnClickListener {
    public final YsApConfigFailedActivity activity;
    public final int caseId;

    public YsApConfigFailedClickListener(YsApConfigFailedActivity ysApConfigFailedActivity, int caseId) {
        this.caseId = caseId;
        this.activity = ysApConfigFailedActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 0 through 2 each map to one handler. 3 and every unmatched value, including
        // negatives, go to onHowToResetClick.
        switch (this.caseId) {
            case 0:
                YsApConfigFailedActivity.onBackClick(this.activity, view);
                break;
            case 1:
                YsApConfigFailedActivity.onOpenApWifiClick(this.activity, view);
                break;
            case 2:
                YsApConfigFailedActivity.onQuitDeviceAddClick(this.activity, view);
                break;
            default:
                YsApConfigFailedActivity.onHowToResetClick(this.activity, view);
                break;
        }
    }
}
