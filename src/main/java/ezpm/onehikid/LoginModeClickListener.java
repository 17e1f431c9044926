/*
 * Handles a tap on one of the login-mode choices of a LoginModePop. The opcode fixed at
 * construction decides which LogInByType value, if any, is passed to the pop's click callback. The
 * pop is dismissed afterwards on every branch.
 */
package ezpm.onehikid;

import android.view.View;

import hik.business.os.convergence.feature.account.onehikid.LogInByType;
import hik.business.os.convergence.feature.account.onehikid.LoginModePop;

import kotlin.jvm.functions.Function1;

public final class LoginModeClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 OneHikId, 1 Hpc, 2 dismiss only, 3 Syscom, 4 AzureAD, and
     * any other value Google.
     */
    public final int opcode;
    public final LoginModePop pop;

    public LoginModeClickListener(LoginModePop pop, int opcode) {
        this.opcode = opcode;
        this.pop = pop;
    }

    @Override
    public final void onClick(View view) {
        int opcode = this.opcode;
        LoginModePop pop = this.pop;
        switch (opcode) {
            case 0:
                // The callback is read from the pop at click time, not at construction, so one set
                // after this listener is built is still used; when it is null the choice is
                // dropped but the pop still closes.
                Function1 clickCallback = pop.getClickCallback();
                if (clickCallback != null) {
                    clickCallback.invoke(LogInByType.OneHikId);
                }
                pop.dismiss();
                return;
            case 1:
                Function1 clickCallback2 = pop.getClickCallback();
                if (clickCallback2 != null) {
                    clickCallback2.invoke(LogInByType.Hpc);
                }
                pop.dismiss();
                return;
            // Opcode 2 closes the pop without reporting any login type.
            case 2:
                pop.dismiss();
                return;
            case 3:
                Function1 clickCallback3 = pop.getClickCallback();
                if (clickCallback3 != null) {
                    clickCallback3.invoke(LogInByType.Syscom);
                }
                pop.dismiss();
                return;
            case 4:
                Function1 clickCallback4 = pop.getClickCallback();
                if (clickCallback4 != null) {
                    clickCallback4.invoke(LogInByType.AzureAD);
                }
                pop.dismiss();
                return;
            default:
                Function1 clickCallback5 = pop.getClickCallback();
                if (clickCallback5 != null) {
                    clickCallback5.invoke(LogInByType.Google);
                }
                pop.dismiss();
                return;
        }
    }
}
