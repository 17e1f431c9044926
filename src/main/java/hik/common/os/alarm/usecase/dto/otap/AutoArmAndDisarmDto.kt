/*
 * Wraps a list of auto arm and disarm items, with a custom serializer that converts between the
 * wrapper and its item list.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable(with = AutoArmAndDisarmDto.Serializer::class)
data class AutoArmAndDisarmDto(val items: List<AutoArmAndDisarmItemDto> = emptyList()) {
    /**
     * Built from the item serializer, the constructor that rebuilds the wrapper from a list, and
     * the getter that reads the list back.
     */
    object Serializer : ListBackedSerializer<AutoArmAndDisarmDto, AutoArmAndDisarmItemDto>(
        AutoArmAndDisarmItemDto.serializer(),
        ::AutoArmAndDisarmDto,
        AutoArmAndDisarmDto::items
    )
}
