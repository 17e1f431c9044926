package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Support model response DTO.
 */
@Serializable
data class SupportModelRespDto(
    val remoteModelList: List<String>? = null,
    val keypadModelList: List<String>? = null,
    val sirenModelList: List<String>? = null,
    val detectorModelList: List<String>? = null,
)
