/*
 * Response holding user permission entries, serialized through the nested serializer instead of a
 * generated one.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * User permission list response.
 */
@Serializable(with = UserPermissionListRespDto.Serializer::class)
data class UserPermissionListRespDto(
    val permissions: List<UserPermissionDto> = emptyList(),
) {
    /**
     * Given the element serializer, a constructor that wraps a list, and the getter that reads the
     * list back.
     */
    object Serializer : ListBackedSerializer<UserPermissionListRespDto, UserPermissionDto>(
        UserPermissionDto.serializer(),
        ::UserPermissionListRespDto,
        UserPermissionListRespDto::permissions
    )
}
