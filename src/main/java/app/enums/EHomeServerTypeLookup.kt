/*
 * Finds the first EHomeServerTypeEnum constant whose type equals the given string, or returns null
 * when none matches.
 */
package app.enums

import com.hikvision.hikconnect.axiom2.constant.EHomeServerTypeEnum

object EHomeServerTypeLookup {
    fun fromType(type: String?): EHomeServerTypeEnum? {
        for (ehste in EHomeServerTypeEnum.values()) {
            if (ehste.type == type) return ehste
        }
        return null
    }
}
