/*
 * Finds the first SirenColorTypeEnum constant whose color equals the given string, or returns null
 * when none matches.
 */
package app.enums

import com.hikvision.hikconnect.axiom2.constant.SirenColorTypeEnum

object SirenColorLookup {
    fun fromColor(color: String?): SirenColorTypeEnum? {
        for (scte in SirenColorTypeEnum.values()) {
            if (scte.color == color) return scte
        }
        return null
    }
}
