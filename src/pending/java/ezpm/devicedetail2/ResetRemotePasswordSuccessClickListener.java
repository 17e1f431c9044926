/*
 * Click handler for the popup shown after a remote password reset. Type 0 dismisses the popup. Any
 * other type passes the popup's questionnaire to the shared login server so that it opens the
 * link.
 */
package ezpm.devicedetail2;

import android.view.View;

import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.device.detail.ResetRemotePasswordSuccessPop;
import hik.business.os.convergence.model.bean.QuestionnaireBean;

public final class ResetRemotePasswordSuccessClickListener implements View.OnClickListener {
    // 0: close, otherwise open the questionnaire
    public final int type;
    public final ResetRemotePasswordSuccessPop pop;

    public ResetRemotePasswordSuccessClickListener(ResetRemotePasswordSuccessPop resetRemotePasswordSuccessPop, int type) {
        this.type = type;
        this.pop = resetRemotePasswordSuccessPop;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int clickType = this.type;
        ResetRemotePasswordSuccessPop resetRemotePasswordSuccessPop = this.pop;
        switch (clickType) {
            case 0: {
                int defaultValue = ResetRemotePasswordSuccessPop.DEFAULT_VALUE;
                resetRemotePasswordSuccessPop.dismiss();
                return;
            }
            default: {
                int defaultValue = ResetRemotePasswordSuccessPop.DEFAULT_VALUE;
                LoginServer loginServer = LoginServer.getInstance();
                // Whatever questionnaire the popup holds at click time is passed on unchanged,
                // with no check here.
                QuestionnaireBean questionnaire = resetRemotePasswordSuccessPop.getQuestionnaire();
                // This branch leaves the popup open; only the type 0 button dismisses it.
                loginServer.openQuestionLink(questionnaire);
                return;
            }
        }
    }
}
