/*
 * Wraps a list of HCBTimeZone entries under the single field timezones.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class HCBTimeZoneResponse(val timezones: List<HCBTimeZone>)
