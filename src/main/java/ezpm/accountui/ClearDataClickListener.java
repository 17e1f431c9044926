package ezpm.accountui;

import android.view.View;

import hik.business.os.convergence.feature.me.account.ClearDataDialog;

import kotlin.jvm.functions.Function0;

/**
 * Index 0 is the confirm button: it runs the dialog's onClick, when set, before dismissing. Any other index
 * only dismisses the dialog.
 */
public final class ClearDataClickListener implements View.OnClickListener {
    public final ClearDataDialog dialog;
    public final int index;

    public ClearDataClickListener(ClearDataDialog clearDataDialog, int i) {
        this.index = i;
        this.dialog = clearDataDialog;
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
