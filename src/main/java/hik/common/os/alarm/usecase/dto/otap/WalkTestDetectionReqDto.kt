/*
 * Three optional string request fields; the PIR sensitivity level is written under the capitalized
 * key PIRSensitivityLevel.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WalkTestDetectionReqDto(
    val controlMode: String? = null,
    val detectionModule: String? = null,
    @SerialName("PIRSensitivityLevel") val pirSensitivityLevel: String? = null
)
