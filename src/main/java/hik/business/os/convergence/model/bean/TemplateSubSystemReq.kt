/*
 * Wraps one nullable subsystem number with no default, so callers must pass it.
 */
package hik.business.os.convergence.model.bean

data class TemplateSubSystemReq (
    val subSystemNo: Int?
)
