/*
 * Wraps a list of display sequence items, empty by default, and is serialized through the custom
 * Serializer below.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable(with = DisplaySequenceRespDto.Serializer::class)
data class DisplaySequenceRespDto(
    val items: List<DisplaySequenceItemDto> = emptyList()
) {
    /**
     * Built from the item serializer, the constructor and the items getter.
     */
    object Serializer : ListBackedSerializer<DisplaySequenceRespDto, DisplaySequenceItemDto>(
        DisplaySequenceItemDto.serializer(),
        ::DisplaySequenceRespDto,
        DisplaySequenceRespDto::items
    )
}
