/*
 * On a debounced click, opens a questionnaire whose model is the binder's delegate. A binder
 * marked closed opens it through LoginServer; otherwise the result link goes to a VIEW intent.
 * Either way, the binder's optional state callback runs next. Then the MainViewModel of the
 * activity AppHelper reports is told to close the questionnaire with the closed flag. That
 * activity must be a MainFlutterActivity, or the click throws; if AppHelper reports none, this
 * step is skipped.
 */
package ezpm.questionnaire

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.fragment.app.FragmentActivity

import app.torvarex.AppHelper
import app.log.Logger2
import app.strings.getViewModel
import app.strings.isActivityClass
import app.survey.SurveyBinder
import ezpm.util6.DebouncedClickListener

import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.QuestionModel
import hik.business.os.ep2.activity.MainFlutterActivity

class QuestionnairePopoverListener(private val activity: FragmentActivity, private val popoverData: SurveyBinder) :
    DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        // A delegate of any other type makes this cast throw ClassCastException.
        val questionModel = popoverData.delegate as QuestionModel
        if (popoverData.closed) {
            LoginServer.getInstance().openQuestionLink(questionModel.questionnaireBean)
        } else {
            // Open the questionnaire link in an external viewer
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val questionLink = questionModel.questionResultBean?.questionLink ?: ""
            Logger2.debug("QuestionnairePopover", "QuestionLink uri = $questionLink")
            val uri = if (questionLink.startsWith("https://") || questionLink.startsWith("http://")) {
                questionLink
            } else {
                "https://$questionLink"
            }
            intent.data = Uri.parse(uri)
            activity.startActivity(intent)
        }
        popoverData.state?.invoke()
        // Uses AppHelper's current activity, not the constructor's activity.
        val fragmentActivity = AppHelper.getInstance().getFragmentActivity()
        if (fragmentActivity != null) {
            if (isActivityClass(fragmentActivity, "activity", MainFlutterActivity::class.java)) {
                fragmentActivity.getViewModel(MainViewModel::class.java).closeQuestionnaire(popoverData.closed)
            } else {
                throw IllegalArgumentException("Parameter [activity] must be type of [${MainFlutterActivity::class.java}]")
            }
        }
    }
}
