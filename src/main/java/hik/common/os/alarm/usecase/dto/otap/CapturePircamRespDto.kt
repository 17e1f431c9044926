package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Defines DTO model: CapturePircamRespDto.
 */
@Serializable
data class CapturePircamRespDto(
    val taskDurationTime: Int? = null
)
