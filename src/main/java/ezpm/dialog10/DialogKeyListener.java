/*
 * Back-key handler shared by three DialogFragment types, with index choosing how owner is cast. In
 * each branch only KEYCODE_BACK is handled. The handler returns true to consume that key and false
 * for any other key, which keeps its default handling. Dismissing goes through the DialogInterface
 * passed to onKey.
 */
package ezpm.dialog10;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import hik.business.os.convergence.component.widget.dialog.CommonDialog;
import hik.business.os.convergence.component.widget.dialog.CommonDialog2;
import hik.business.os.convergence.component.widget.dialog.NewUserBenefitBannerDialog;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int index;
    /**
     * Must match index: 0 needs a CommonDialog, 1 a CommonDialog2, and any other value a
     * NewUserBenefitBannerDialog. A mismatch throws ClassCastException on the back key.
     */
    public final DialogFragment owner;

    public DialogKeyListener(DialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (index) {
            case 0: {
                CommonDialog dialog2 = (CommonDialog) this.owner;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    DialogBuilder options = dialog2.options;
                    // With null options, back is still consumed but nothing else happens, so the
                    // dialog stays open.
                    if (options != null) {
                        options.getClass();

                        DialogInterface.OnCancelListener cancelListener = dialog2.options.cancelListener;
                        if (cancelListener != null) {
                            // The cancel listener gets the key's DialogInterface before that
                            // dialog is dismissed.
                            cancelListener.onCancel(dialog);
                        }

                        dialog.dismiss();
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    CommonDialog2 commonDialog = (CommonDialog2) this.owner;
                    AlertBuilder dialogConfig = commonDialog.dialogConfig;
                    // A null dialogConfig counts as showing the close button, so only an explicit
                    // showClose of false keeps the dialog open. Back is consumed either way.
                    boolean showCloseBtn = (dialogConfig == null || dialogConfig.showClose);
                    if (showCloseBtn) {
                        dialog.dismiss();
                    }
                    return true;
                }
                return false;
            }
            case 2:
            default: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    NewUserBenefitBannerDialog dialog2 = (NewUserBenefitBannerDialog) this.owner;
                    // getClass() throws NullPointerException if bannerInfo is null; otherwise back
                    // always closes this dialog.
                    dialog2.bannerInfo.getClass();

                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        }
    }
}
