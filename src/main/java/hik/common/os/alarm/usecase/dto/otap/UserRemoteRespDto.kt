/*
 * Response wrapping a list of remote items, empty by default.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

//userRemoteResp对应多个childDevID
@Serializable(with = UserRemoteRespDto.Serializer::class)
data class UserRemoteRespDto(
    val items: List<UserRemoteItemDto> = emptyList()
) {
    /**
     * Item serializer, a wrapping lambda and the items getter go to the list-backed base.
     */
    object Serializer : ListBackedSerializer<UserRemoteRespDto, UserRemoteItemDto>(
        UserRemoteItemDto.serializer(),
        { items -> UserRemoteRespDto(items) },
        UserRemoteRespDto::items
    )
}
