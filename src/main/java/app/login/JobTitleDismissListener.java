/*
 * Click handler for the job-title chooser fragment, with its action fixed by kind: kind 0 only
 * reads the fragment reference and leaves it open, and any other kind dismisses it.
 */
package app.login;

import android.view.View;

import hik.business.os.convergence.feature.account.otherlogin.ui.ChooseJobTitleFragment;

public final class JobTitleDismissListener implements View.OnClickListener {

    public final int kind;
    public final ChooseJobTitleFragment fragment;

    public JobTitleDismissListener(ChooseJobTitleFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ChooseJobTitleFragment fragment;
        switch (kind) {
            case 0:
                fragment = this.fragment;
                fragment.getClass();
                return;
            default:
                fragment = this.fragment;
                fragment.dismiss();
                return;
        }
    }
}
