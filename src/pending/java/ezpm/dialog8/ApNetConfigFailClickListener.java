/*
 * Routes clicks from views of an ApNetConfigFailActivity to one of five static handlers on that
 * activity. The handler is chosen by the caseId fixed at construction, and the clicked view is
 * passed along with the stored activity.
 */
package ezpm.dialog8;

import android.view.View;

import hik.common.os.deviceaccess.netconnect.result.ApNetConfigFailActivity;

public final class ApNetConfigFailClickListener implements View.OnClickListener {
    public final ApNetConfigFailActivity activity;
    public final int caseId;

    public ApNetConfigFailClickListener(ApNetConfigFailActivity apNetConfigFailActivity, int caseId) {
        this.caseId = caseId;
        this.activity = apNetConfigFailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 0 through 3 each have their own handler. 4 and any other value, negatives
        // included, reach onWiredTipsClick.
        switch (this.caseId) {
            case 0:
                ApNetConfigFailActivity.onTitleBackClick(this.activity, view);
                break;
            case 1:
                ApNetConfigFailActivity.onOpenApWifiClick(this.activity, view);
                break;
            case 2:
                ApNetConfigFailActivity.onAddFinishClick(this.activity, view);
                break;
            case 3:
                ApNetConfigFailActivity.onQuitAddClick(this.activity, view);
                break;
            default:
                ApNetConfigFailActivity.onWiredTipsClick(this.activity, view);
                break;
        }
    }
}
