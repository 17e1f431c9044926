/*
 * Wraps a list of subsystem arm-status items and uses the custom serializer below instead of the
 * generated one.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable(with = SubSystemArmStatusRespDto.Serializer::class)
data class SubSystemArmStatusRespDto(
    val items: List<SubSystemArmStatusItemDto> = emptyList(),
) {
    /**
     * Takes the item serializer, the constructor to build the wrapper from a list, and the getter
     * to take the list back out.
     */
    object Serializer :
        ListBackedSerializer<SubSystemArmStatusRespDto, SubSystemArmStatusItemDto>(
            elementSerializer = SubSystemArmStatusItemDto.serializer(),
            fromList = ::SubSystemArmStatusRespDto,
            toList = SubSystemArmStatusRespDto::items,
        )
}
