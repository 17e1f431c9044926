package ezpm.accountui;

import android.view.View;

import hik.business.os.convergence.feature.me.account.LogoutConfirmDialog;

import kotlin.jvm.functions.Function0;

/**
 * Index 0 confirms: it runs the dialog's onClick, when set, then dismisses. Any other index only dismisses
 * the dialog without calling back.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final LogoutConfirmDialog dialog;
    public final int index;

    public LogoutClickListener(LogoutConfirmDialog logoutConfirmDialog, int i) {
        this.index = i;
        this.dialog = logoutConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                Function0 function0 = this.dialog.getOnClick();
                if (function0 != null) {
                    function0.invoke();
                }
                this.dialog.dismiss();
                return;
            }
            default: {
                this.dialog.dismiss();
                return;
            }
        }
    }
}
