/*
 * Maps a device type or a type string to a LinkExtDevTypeEnum constant, taking the first constant
 * in declaration order that matches. Both lookups fall back to Zone, so neither ever returns null.
 */
package app.enums

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.LinkExtDevTypeEnum

object LinkExtDevTypeLookup {
    fun fromDevType(type: ExtDevType?): LinkExtDevTypeEnum {
        var lede: LinkExtDevTypeEnum? = null
        for (e in LinkExtDevTypeEnum.values()) {
            // Identity comparison on enum constants behaves like equality. A null type matches a
            // constant whose devType is null.
            if (e.devType === type) {
                lede = e
                break
            }
        }
        // An unknown or unmatched type is reported as Zone rather than null.
        if (lede == null) lede = LinkExtDevTypeEnum.Zone
        return lede
    }

    fun fromType(type: String?): LinkExtDevTypeEnum {
        var lede: LinkExtDevTypeEnum? = null
        for (e in LinkExtDevTypeEnum.values()) {
            if (e.type == type) {
                lede = e
                break
            }
        }
        if (lede == null) lede = LinkExtDevTypeEnum.Zone
        return lede
    }
}
