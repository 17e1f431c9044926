/*
 * Wraps a list of CardBasicRespDto values in a serializable DTO, with a custom serializer built
 * from the element serializer, the constructor and the items getter.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Defines DTO model: CardBasicListRespDto.
 */
@Serializable(with = CardBasicListRespDto.Serializer::class)
data class CardBasicListRespDto(
    val items: List<CardBasicRespDto> = emptyList()
) {
    /**
     * The constructor reference builds the DTO from a list and the items getter turns it back into
     * one, so the two are exact inverses.
     */
    object Serializer : ListBackedSerializer<CardBasicListRespDto, CardBasicRespDto>(
        elementSerializer = CardBasicRespDto.serializer(),
        fromList = ::CardBasicListRespDto,
        toList = CardBasicListRespDto::items
    )
}
