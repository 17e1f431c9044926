/*
 * Wraps a list of SceneParamItemDto entries, empty by default, and is serialized by a custom
 * ListBackedSerializer.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable(with = SceneParamDto.Serializer::class)
data class SceneParamDto(
    val items: List<SceneParamItemDto> = emptyList(),
) {
    /**
     * The serializer receives the item serializer, the constructor and the items getter.
     */
    object Serializer : ListBackedSerializer<SceneParamDto, SceneParamItemDto>(
        SceneParamItemDto.serializer(),
        ::SceneParamDto,
        SceneParamDto::items,
    )
}
