/*
 * Finds a DEVICE_TIME_ZONE constant by numeric code or GMT text, returning null when none matches.
 */
package app.device2

import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE

object TimeZoneLookup {
    // When several zones match, the last one wins
    fun findByTzCode(tzCode: Int): DEVICE_TIME_ZONE? {
        return DEVICE_TIME_ZONE.values().lastOrNull {
            it.tzCode == tzCode
        }
    }

    /**
     * As with the code search, the last constant with matching gmt text is returned.
     */
    fun findByGmt(gmt: String): DEVICE_TIME_ZONE? {
        return DEVICE_TIME_ZONE.values().lastOrNull {
            it.gmt == gmt
        }
    }

}
