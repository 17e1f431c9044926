/*
 * Handles clicks in the tutorial center questionnaire dialog, with the behaviour chosen by action.
 * Action 0 dismisses the dialog through dismissWith, handing it a follow-up task. Any other action
 * logs the later click with the dialog's state and moves the stored tutorial center state forward
 * before dismissing.
 */
package ezpm.questionnaire2;

import android.view.View;

import app.callback6.AccountPrefs;
import ezpm.startup.TaskRunnable;
import ezpm.theme.ThemeAccessor;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.me.questionnaire.TutorialCenterQuestionnaireDialog;

public final class QuestionnaireClickListener implements View.OnClickListener {
    public final int action;
    public final TutorialCenterQuestionnaireDialog dialog;

    public QuestionnaireClickListener(TutorialCenterQuestionnaireDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        TutorialCenterQuestionnaireDialog dialog = this.dialog;
        switch (action) {
            case 0:
                int i3 = TutorialCenterQuestionnaireDialog.DEFAULT_VALUE;
                dialog.dismissWith(new TaskRunnable(dialog, 4));
                return;
            default:
                int i4 = TutorialCenterQuestionnaireDialog.DEFAULT_VALUE;
                String key = FlurryAnalysisEnum.FUNC_QUESTIONNAIRE_LATER_CLICK.getKey();
                int state = dialog.state;
                FlurryReporter.logEventChecked(key, ThemeAccessor.stateParams(state));
                // State 0 becomes 2 and 2 becomes 3; any other state is left as stored, but the
                // click is still logged and the dialog still closes.
                if (state == 0) {
                    AccountPrefs.getInstance().setTutorialCenterState(2);
                } else if (state == 2) {
                    AccountPrefs.getInstance().setTutorialCenterState(3);
                }
                dialog.dismiss();
                return;
        }
    }
}
