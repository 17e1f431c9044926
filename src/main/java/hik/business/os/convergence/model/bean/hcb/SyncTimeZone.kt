/*
 * Pairs a system id with a flag saying whether to sync the time zone.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class SyncTimeZone(
    val syncTimezone: Boolean, val systemId: String
)
