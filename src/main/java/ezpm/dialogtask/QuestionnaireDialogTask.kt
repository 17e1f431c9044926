package ezpm.dialogtask

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ezpm.dispatch12.CallbackDispatcher
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.convergence.manager.dialogtask.tasks.questionnaire.QuestionnaireViewManager
import hik.business.os.convergence.model.bean.QuestionModel
import hik.business.os.convergence.model.bean.QuestionResultBean
import hik.business.os.convergence.model.bean.QuestionnaireBean
import hik.business.os.ep2.activity.MainFlutterActivity

/**
 * Shows the questionnaire on the main page: the questionnaire (null when it is not a NORMAL one)
 * and the user's result go to a QuestionnaireViewManager, which lays the dialog over the page.
 * The main page keeps the manager (MainViewModel.questionnaireController): closing the
 * questionnaire detaches it and dismisses this task by its name. Nothing in the tree gives its
 * weight: 11.5 queues it after the home page's own tasks.
 */
class QuestionnaireDialogTask(
    val questionnaireBean: QuestionnaireBean?,
    var questionResult: QuestionResultBean?
) : DialogTask("QuestionnaireDialogTask", 11.5f) {

    init {
        condition = DialogTaskCondition.HOME
    }

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        val activity = resolveActivity()
        if (activity !is MainFlutterActivity || isUnavailable(activity)) {
            finish(true)
            return
        }
        val manager = QuestionnaireViewManager(activity as FragmentActivity, QuestionModel(questionnaireBean, questionResult))
        ViewModelProvider(activity).get(MainViewModel::class.java).questionnaireController = manager
        manager.attachView()
    }
}
