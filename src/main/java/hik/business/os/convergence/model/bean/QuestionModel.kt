/*
 * Pairs an optional questionnaire with its optional result; either may be null.
 */
package hik.business.os.convergence.model.bean

data class QuestionModel(
    val questionnaireBean: QuestionnaireBean?,
    val questionResultBean: QuestionResultBean?
)
