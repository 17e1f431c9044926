/*
 * Handles a dialog button press in a way chosen by type. Types 0 to 2 run the callback if it is
 * not null and then dismiss the dialog. Type 3 runs the callback without a null check and then
 * dismisses. Type 4 passes the callback, dialog and button index to
 * OSVPPlayFragment.onDeleteConfirmClick, and any other type passes them to
 * LogManagerActivity.invokeOnConfirm.
 */
package ezpm.util6;

import android.content.DialogInterface;

import hik.common.os.usersubmitlog.ui.LogManagerActivity;
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Function0 callback;

    public DialogClickListener(Function0 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        switch(type) {
            case 0:
                Function0 function00 = callback;
                if (function00 != null) {
                    function00.invoke();
                }
                dialogInterface.dismiss();
                break;
            case 1:
                Function0 function01 = callback;
                if (function01 != null) {
                    function01.invoke();
                }
                dialogInterface.dismiss();
                break;
            case 2:
                Function0 function02 = callback;
                if (function02 != null) {
                    function02.invoke();
                }
                dialogInterface.dismiss();
                break;
            case 3:
                // Type 3 needs a non-null callback. A null one throws before the dialog is
                // dismissed.
                callback.invoke();
                dialogInterface.dismiss();
                break;
            case 4:
                // This branch does not dismiss the dialog itself, and the button index n is passed
                // on unchanged.
                OSVPPlayFragment.onDeleteConfirmClick(callback, dialogInterface, n);
                break;
            default:
                LogManagerActivity.invokeOnConfirm(callback, dialogInterface, n);
                break;
        }
    }
}
