/*
 * Pairs an integer permission, which can be reassigned after construction, with a fixed timeType.
 */
package hik.business.os.convergence.model.bean.param

data class Detail(
    var permission: Int,
    val timeType: Int
)
