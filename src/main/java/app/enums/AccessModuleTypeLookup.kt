/*
 * Finds the first AccessModuleTypeEnum constant whose type equals the given string, or returns
 * null when none matches.
 */
package app.enums

import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum

object AccessModuleTypeLookup {
    fun fromType(type: String?): AccessModuleTypeEnum? {
        for (amte in AccessModuleTypeEnum.values()) {
            if (amte.type == type) return amte
        }
        return null
    }
}
