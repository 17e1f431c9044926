/*
 * Wraps a list of capability entries in a data class serialized by a custom serializer built from
 * the entry serializer.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable(with = UserPermissionCapListRespDto.Serializer::class)
data class UserPermissionCapListRespDto(
    val items: List<UserPermissionCapDto> = emptyList(),
) {
    /**
     * One lambda builds the wrapper from a list and the other returns its items.
     */
    object Serializer : ListBackedSerializer<UserPermissionCapListRespDto, UserPermissionCapDto>(
        UserPermissionCapDto.serializer(),
        { UserPermissionCapListRespDto(it) },
        { it.items },
    )
}
