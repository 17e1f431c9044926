/*
 * Data class for one time zone entry holding an enable flag, id, display name, bias and zone name
 * fields.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class HCBTimeZone(val enable: Boolean, var id: Int, var displayName: String, var bias: Int, val zoneId: String, val standardDate: String, val standardName: String)
