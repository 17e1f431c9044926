/*
 * Serializable smoke detector settings; each field defaults to null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ledEnable maps to the serialized key LEDEnabled; other keys match property names.
 */
@Serializable
data class SmokeDetectionParam(
    val faultBuzzerEnabled: Boolean? = null,
    val smokeSensitivityLevel: String? = null,
    val highTempEnabled: Boolean? = null,
    val raiseTempEnabled: Boolean? = null,
    @SerialName("LEDEnabled")
    val ledEnable: Boolean? = null,
)
