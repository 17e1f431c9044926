/*
 * Gives a type and a map of nested properties; either may be null.
 */
package hik.business.os.convergence.model.bean.otap

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class PropsSchema(val type: String?,
                       val properties: Map<String, Any>?)
