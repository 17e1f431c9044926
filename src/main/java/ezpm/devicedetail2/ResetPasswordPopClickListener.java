/*
 * Click handler for the reset-password popup. Type 0 only closes it. Other types first pass a
 * choice code to the popup's optional click callback, then close the popup.
 */
package ezpm.devicedetail2;

import android.view.View;

import hik.business.os.convergence.feature.device.detail.ResetPasswordPop;

import kotlin.jvm.functions.Function1;

public final class ResetPasswordPopClickListener implements View.OnClickListener {
    // 0: close, 1: report choice 1, otherwise report choice 0
    public final int type;
    public final ResetPasswordPop pop;

    public ResetPasswordPopClickListener(ResetPasswordPop resetPasswordPop, int type) {
        this.type = type;
        this.pop = resetPasswordPop;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int clickType = this.type;
        ResetPasswordPop resetPasswordPop = this.pop;
        switch (clickType) {
            case 0: {
                resetPasswordPop.dismiss();
                return;
            }
            case 1: {
                // If no callback is set, the click still closes the popup but reports no choice.
                Function1 callback = resetPasswordPop.getOnClick();
                if (callback != null) {
                    callback.invoke(1);
                }
                resetPasswordPop.dismiss();
                return;
            }
            default: {
                Function1 callback = resetPasswordPop.getOnClick();
                if (callback != null) {
                    // A listener built with type 2, or any value other than 0 and 1, reports 0.
                    callback.invoke(0);
                }
                resetPasswordPop.dismiss();
                return;
            }
        }
    }
}
