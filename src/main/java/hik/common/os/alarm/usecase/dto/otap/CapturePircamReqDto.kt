package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Defines DTO model: CapturePircamReqDto.
 */
@Serializable
data class CapturePircamReqDto(
    val taskID: String? = null,
    val autoUpload: Boolean? = null,
    val childDevID: String? = null
)
