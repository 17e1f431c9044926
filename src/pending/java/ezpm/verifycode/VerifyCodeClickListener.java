/*
 * A dialog button listener that forwards each press, with the stored wrapper and context, to the
 * wrapper's static ensure or cancel handler.
 */
package ezpm.verifycode;

import android.content.Context;
import android.content.DialogInterface;

import hik.common.os.deviceaccess.base.ap.widget.InputVerifyCodeDialogWrapper;

public final class VerifyCodeClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final InputVerifyCodeDialogWrapper dialog;
    public final Context context;

    public VerifyCodeClickListener(InputVerifyCodeDialogWrapper dialog, Context context, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mode 0 calls onEnsureClick. Every other value calls onCancelClick.
        switch (mode) {
            case 0:
                InputVerifyCodeDialogWrapper.onEnsureClick(this.dialog, context, dialog, which);
                break;
            default:
                InputVerifyCodeDialogWrapper.onCancelClick(this.dialog, context, dialog, which);
                break;
        }
    }
}
