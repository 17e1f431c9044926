/*
 * Holds a serializable detection reply; a field missing from the input stays null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class DetectionRespDto(
    val detectionTime: Int? = null,
    val status: String? = null
)
