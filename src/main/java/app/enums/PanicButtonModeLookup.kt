/*
 * Finds the first PanicButtonModeEnum constant whose type equals the given string, or returns null
 * when none matches.
 */
package app.enums

import com.hikvision.hikconnect.axiom2.constant.PanicButtonModeEnum

object PanicButtonModeLookup {
    fun fromType(type: String?): PanicButtonModeEnum? {
        for (pbme in PanicButtonModeEnum.values()) {
            if (pbme.type == type) return pbme
        }
        return null
    }
}
