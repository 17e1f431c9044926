package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * User permission plan request params.
 */
@Serializable
data class UserPermissionPlanReqDto(
    val searchID: String? = null,
    val searchResultPosition: Int? = null,
    val maxResults: Int? = null
)
