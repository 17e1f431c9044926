/*
 * Finds the first ProtocolTypeEnum constant whose type equals the given string, or returns null if
 * none matches.
 */
package app.enums

import com.hikvision.hikconnect.axiom2.constant.ProtocolTypeEnum

object ProtocolTypeLookup {
    fun fromType(type: String?): ProtocolTypeEnum? {
        for (pte in ProtocolTypeEnum.values()) {
            if (pte.type == type) return pte
        }
        return null
    }
}
