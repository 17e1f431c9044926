/*
 * Click listener for a ServiceUpdateAgreementActivity that calls the activity's static agree or
 * disagree handler, chosen by the mode fixed at construction.
 */
package app.click;

import android.view.View;

import hik.business.os.convergence.feature.account.lincense.ServiceUpdateAgreementActivity;

public final class ClickHandler implements View.OnClickListener {

    public final int mode;

    public final ServiceUpdateAgreementActivity activity;

    public ClickHandler(ServiceUpdateAgreementActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 agrees, and any other value, negative included, disagrees, so one class can back
        // both choices.
        switch (mode) {
            case 0: {
                ServiceUpdateAgreementActivity.agree(activity);
                return;
            }
            default: {
                ServiceUpdateAgreementActivity.disagree(activity);
                return;
            }
        }
    }

}
