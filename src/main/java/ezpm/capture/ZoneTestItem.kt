/*
 * Pairs a zone test mode with scroll and module-support flags.
 */
package ezpm.capture

import com.hikvision.hikconnect.axiom2.setting.zone.test.model.ZoneTestMod

data class ZoneTestItem(
    val testMod: ZoneTestMod,
    var scrollable: Boolean = false,
    val supportModule: Boolean = true
)
