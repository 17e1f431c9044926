/*
 * Routes a view click to one of two ApInputAdminPwdActivity handlers, chosen by the mode fixed at
 * construction: 0 calls onBackClicked, and any other value, including negatives, calls
 * onEnsureClicked, each given the activity and the clicked view.
 */
package ezpm.callback7;

import android.view.View;

import hik.common.os.deviceaccess.base.ap.activity.ApInputAdminPwdActivity;

public final class AdminPwdClickListener implements View.OnClickListener {
    public final ApInputAdminPwdActivity activity;
    public final int mode;

    public AdminPwdClickListener(ApInputAdminPwdActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ApInputAdminPwdActivity.onBackClicked(this.activity, view);
                return;
            default:
                ApInputAdminPwdActivity.onEnsureClicked(this.activity, view);
                return;
        }
    }
}
