/*
 * Routes clicks to static handlers of a BaseExtStatusActivity, chosen by the kind fixed at
 * construction: kind 0 goes to onErrorRetryClicked, 1 to onTitleBackClicked, and any other value
 * to onTitleSettingClicked, each given the stored activity and the clicked view.
 */
package ezpm.ui2;

import android.view.View;

import hik.common.os.axalarmmodule.status.base.BaseExtStatusActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseExtStatusActivity target;

    public ActivityClickListener(BaseExtStatusActivity baseExtStatusActivity, int i) {
        this.kind = i;
        this.target = baseExtStatusActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseExtStatusActivity.onErrorRetryClicked(this.target, view);
                return;
            case 1:
                BaseExtStatusActivity.onTitleBackClicked(this.target, view);
                return;
            // Every kind other than 0 and 1 lands here rather than throwing.
            default:
                BaseExtStatusActivity.onTitleSettingClicked(this.target, view);
                return;
        }
    }
}
