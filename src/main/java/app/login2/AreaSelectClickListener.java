/*
 * Click listener whose kind, fixed at construction, picks the action on an area selection dialog.
 * Kind 0 reports the country selection, and any other kind dismisses the dialog and hides the soft
 * keyboard in its host activity.
 */
package app.login2;

import android.view.View;

import ezpm.util6.SystemUtils;

import hik.business.os.convergence.feature.account.login.AreaSelectDialog;

public final class AreaSelectClickListener implements View.OnClickListener {
    public final int kind;
    public final AreaSelectDialog dialog;

    public AreaSelectClickListener(AreaSelectDialog areaSelectDialog, int i10) {
        this.kind = i10;
        this.dialog = areaSelectDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.onCountrySelected();
                return;
            // Every kind other than 0 lands here, including negative values.
            default:
                {
                    AreaSelectDialog areaSelectDialog = this.dialog;
                    areaSelectDialog.dismiss();
                    SystemUtils.hideKeyboardInActivity(areaSelectDialog.requireActivity());
                    return;
                }
        }
    }
}
