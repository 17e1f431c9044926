/*
 * Wraps one ZoneType as a row of the zone type sheet.
 */
package ezpm.dialog9

import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType

class ZoneTypeHolder(@JvmField val zoneType: ZoneType)
