package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Defines DTO model: PircamAddStatusRespDto (reply of AddPircamStatus: status is "success",
 * "processing" or a failure).
 */
@Serializable
data class PircamAddStatusRespDto(
    val status: String? = null
)
