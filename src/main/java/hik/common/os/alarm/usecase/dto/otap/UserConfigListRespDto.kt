/*
 * Wraps a list of user configurations in a DTO whose custom serializer is built from the element
 * serializer and two list conversions.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable(with = UserConfigListRespDto.Serializer::class)
data class UserConfigListRespDto(val users: List<UserConfigDto> = emptyList()) {
    /**
     * The constructor reference builds the wrapper from a decoded list, and the users getter
     * supplies the list to encode.
     */
    object Serializer : ListBackedSerializer<UserConfigListRespDto, UserConfigDto>(
        elementSerializer = UserConfigDto.serializer(),
        fromList = ::UserConfigListRespDto,
        toList = UserConfigListRespDto::users,
    )
}
