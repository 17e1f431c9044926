/*
 * A click listener for the unsupported-feature dialog. Mode 0 only dismisses. Any other mode asks
 * the dialog's onClick callback and dismisses only when it returns true.
 */
package ezpm.accountui;

import android.view.View;

import hik.business.os.convergence.feature.me.account.UnsupportedFeatureAlertDialog;

public final class UnsupportedFeatureClickListener implements View.OnClickListener {
    public final UnsupportedFeatureAlertDialog dialog;
    public final int mode;

    public UnsupportedFeatureClickListener(UnsupportedFeatureAlertDialog unsupportedFeatureAlertDialog, int i) {
        this.mode = i;
        this.dialog = unsupportedFeatureAlertDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        UnsupportedFeatureAlertDialog dialog = this.dialog;
        switch (i) {
            case 0:
                int flag = UnsupportedFeatureAlertDialog.DEFAULT_FLAG;
                dialog.dismiss();
                return;
            default:
                // A false result from the callback leaves the dialog open.
                if (dialog.getOnClick().invoke()) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
