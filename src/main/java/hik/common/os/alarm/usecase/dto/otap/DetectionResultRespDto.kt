/*
 * Holds a serializable detection-result reply in which every field defaults to null when it is
 * missing from the input.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The rXWakeStatus property is read and written under the serial name RXWakeStatus, not its
 * property name.
 */
@Serializable
data class DetectionResultRespDto(
    val status: String? = null,
    val signalType: String? = null,
    val signalIntensityValue: Int? = null,
    @SerialName("RXWakeStatus")
    val rXWakeStatus: String? = null,
    val canBeInstalled: Int? = null
)
