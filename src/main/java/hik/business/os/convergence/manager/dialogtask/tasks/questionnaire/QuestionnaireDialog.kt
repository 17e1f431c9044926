package hik.business.os.convergence.manager.dialogtask.tasks.questionnaire

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.survey.SurveyBinder
import ezpm.questionnaire.CloseQuestionnaireListener
import ezpm.questionnaire.QuestionnairePopoverListener
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.LayoutSurveyRlBinding
import hik.business.os.convergence.model.bean.QuestionModel

/**
 * The questionnaire banner that QuestionnaireViewManager lays over the main page, written from its
 * call sites: the manager builds it with the page's content container and the questionnaire, adds
 * and removes [view]'s root and sets [onDismiss]; PageTracker shows and hides that root.
 * Tapping the banner opens the questionnaire (QuestionnairePopoverListener), its close icon asks
 * before closing it (CloseQuestionnaireListener); both then dismiss the banner.
 */
internal class QuestionnaireDialog(
    activity: FragmentActivity,
    parent: ViewGroup,
    questionModel: QuestionModel
) {
    var onDismiss: (() -> Unit)? = null

    val view: LayoutSurveyRlBinding

    init {
        val root = LayoutInflater.from(activity).inflate(R.layout.layout_survey_rl, parent, false) as RelativeLayout
        val closeIcon = root.findViewById<ImageView>(R.id.survey_close_icon)
        val content = root.findViewById<TextView>(R.id.survey_content)
        val surveyLayout = root.findViewById<RelativeLayout>(R.id.survey_rl)
        view = LayoutSurveyRlBinding(root, closeIcon, content, surveyLayout)
        // QuestionnaireDialogTask passes the questionnaire only for a NORMAL one; that one is opened
        // and closed through LoginServer's questionnaire calls (SurveyBinder.closed), the other
        // through its result link.
        val normal = questionModel.questionnaireBean != null
        content.text = if (normal) {
            questionModel.questionnaireBean?.title
        } else {
            questionModel.questionResultBean?.questionTitle
        }
        val binder = SurveyBinder(questionModel, normal) { dismiss() }
        surveyLayout.setOnClickListener(QuestionnairePopoverListener(activity, binder))
        closeIcon.setOnClickListener(CloseQuestionnaireListener(activity, binder))
    }

    fun dismiss() {
        onDismiss?.invoke()
    }
}
