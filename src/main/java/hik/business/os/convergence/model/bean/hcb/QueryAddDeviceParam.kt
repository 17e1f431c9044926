/*
 * Carries a task id, a system id and a nullable bind type as one value.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class QueryAddDeviceParam(
    val taskId: String, val systemId: String, val bindType: Int?
)
