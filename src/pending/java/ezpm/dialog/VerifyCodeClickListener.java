/*
 * Forwards a click in the verification code dialog to a static handler, giving it the dialog and
 * the clicked view. Type 0 goes to the negative action and every other type to the positive one.
 */
package ezpm.dialog;

import android.view.View;

import hik.business.os.convergence.feature.device.play.custom.HPPVerifyCodeDialog;

public final class VerifyCodeClickListener implements View.OnClickListener {

    public final HPPVerifyCodeDialog obj;
    public final int type;

    public VerifyCodeClickListener(HPPVerifyCodeDialog obj, int type) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {

            case 0:
                HPPVerifyCodeDialog.onNegativeClick(obj, view);
                break;

            default:
                HPPVerifyCodeDialog.onPositiveClick(obj, view);
        }
    }

}
