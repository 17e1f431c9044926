/*
 * Holds one non-null integer handover status, so the status can never be absent.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class HandoverStatusBean(
    val handoverStatus: Int
)
