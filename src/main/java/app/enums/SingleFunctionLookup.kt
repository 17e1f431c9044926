/*
 * Finds the first SingleFunctionEnum constant whose type equals the given string, or returns null
 * when none matches.
 */
package app.enums

import com.hikvision.hikconnect.axiom2.constant.SingleFunctionEnum

object SingleFunctionLookup {
    fun fromType(type: String?): SingleFunctionEnum? {
        for (sfe in SingleFunctionEnum.values()) {
            if (sfe.type == type) return sfe
        }
        return null
    }
}
