/*
 * Response holding user push parameter entries, serialized through the nested serializer; params
 * defaults to empty.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * User push parameter list response.
 */
@Serializable(with = UserPushParamListRespDto.Serializer::class)
data class UserPushParamListRespDto(
    val params: List<UserPushParamDto> = emptyList(),
) {
    /**
     * Built from the element serializer, the list-wrapping constructor and the params getter.
     */
    object Serializer : ListBackedSerializer<UserPushParamListRespDto, UserPushParamDto>(
        UserPushParamDto.serializer(),
        ::UserPushParamListRespDto,
        UserPushParamListRespDto::params
    )
}
