/*
 * Lists two energy modes, each holding the same string it uses as its serial name.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AlarmEnergyMode(val value: String) {
    @SerialName("lowPower")
    LowPower("lowPower"),

    @SerialName("normal")
    Normal("normal");

    companion object {
        /**
         * Matching is exact and case-sensitive; a null or unknown string returns null.
         */
        fun fromString(value: String?): AlarmEnergyMode? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
