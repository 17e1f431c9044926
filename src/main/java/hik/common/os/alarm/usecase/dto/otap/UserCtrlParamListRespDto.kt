/*
 * Wraps a list of UserCtrlParamDto and routes its serialization through the Serializer object
 * instead of a generated serializer.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable(with = UserCtrlParamListRespDto.Serializer::class)
data class UserCtrlParamListRespDto(
    val params: List<UserCtrlParamDto> = emptyList(),
) {
    /**
     * Builds the DTO from a decoded list and reads params back out when encoding.
     */
    object Serializer :
        ListBackedSerializer<UserCtrlParamListRespDto, UserCtrlParamDto>(
            UserCtrlParamDto.serializer(),
            { UserCtrlParamListRespDto(params = it) },
            { it.params },
        )
}
