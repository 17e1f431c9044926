/*
 * Mutable parameters whose type starts null and whose language defaults to "en".
 */
package hik.business.os.convergence.model.bean.param

class GetQuestionnaireListParam {
    var type: Int? = null
    var language: String = "en"
}
