package ezpm.questionnaire

import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import hik.business.os.convergence.feature.me.questionnaire.TutorialCenterQuestionnaireDialog
import hik.business.os.convergence.model.bean.QuestionnaireBean

/**
 * Shows a questionnaire. Written from its callers (DialogActionHandler, the tutorial-center
 * questionnaire of CommonWebViewActivity, and ezpm.callback.DispatchFunction1 kind 6), which hand
 * over the activity, the questionnaire and its state: the popup that takes exactly those is
 * TutorialCenterQuestionnaireDialog, shown the way the tree shows its XPopup popups.
 */
object QuestionnaireLauncher {

    @JvmStatic
    fun show(activity: FragmentActivity, questionnaire: QuestionnaireBean, state: Int) {
        XPopup.Builder(activity).asCustom(TutorialCenterQuestionnaireDialog(activity, questionnaire, state)).show()
    }
}
