package ezpm.theme

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum

/**
 * Event parameters of the tutorial-center questionnaire clicks (fill in: ezpm.startup.TaskRunnable
 * kind 4; later: ezpm.questionnaire2.QuestionnaireClickListener), built from the dialog's entry
 * state. Placeholder: the parameter name of that state is in no file, so the events' common
 * parameter (FlurryAnalysisEnum.INFO) carries it.
 */
object ThemeAccessor {

    @JvmStatic
    fun toEventParams(state: Int): Map<String, String?> = mapOf(FlurryAnalysisEnum.INFO.key to state.toString())

    @JvmStatic
    fun stateParams(state: Int): Map<String, String?> = toEventParams(state)
}
