/*
 * Wraps a list of dictionary set keys, which may be empty.
 */
package hik.business.os.convergence.model.bean.account

data class DicSetKeyParams(
    val dicSetKey: List<String>
)
