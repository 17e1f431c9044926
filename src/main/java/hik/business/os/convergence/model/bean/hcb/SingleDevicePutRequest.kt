/*
 * Wraps a single BaseInfo value as its only field.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class SingleDevicePutRequest(
    val baseInfo: BaseInfo
)
