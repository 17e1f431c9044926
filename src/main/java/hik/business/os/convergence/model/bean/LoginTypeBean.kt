/*
 * Wraps a single integer login type.
 */
package hik.business.os.convergence.model.bean

data class LoginTypeBean(
    val loginType: Int
)
