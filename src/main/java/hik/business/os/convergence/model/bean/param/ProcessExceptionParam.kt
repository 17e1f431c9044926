/*
 * Carries a result code, target exception ids and a remark.
 */
package hik.business.os.convergence.model.bean.param

data class ProcessExceptionParam(
    val eventResult: Int,
    val ids: List<String>,
    val remark: String
)
