/*
 * Finds the first ScenarioTypeEnum constant whose type equals the given string, or returns null if
 * none matches.
 */
package app.enums

import com.hikvision.hikconnect.axiom2.constant.ScenarioTypeEnum

object ScenarioTypeLookup {
    fun fromType(type: String?): ScenarioTypeEnum? {
        for (ste in ScenarioTypeEnum.values()) {
            if (ste.type == type) return ste
        }
        return null
    }
}
