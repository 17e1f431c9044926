/*
 * Wraps a single non-null ticket string; construction requires it, no default.
 */
package hik.business.os.convergence.model.bean.param

data class DoRegistParam(
    val ticket: String
)
