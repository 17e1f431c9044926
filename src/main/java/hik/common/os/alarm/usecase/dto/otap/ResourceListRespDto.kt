/*
 * Wraps a list of resource DTOs, empty by default; its custom serializer passes
 * ListBackedSerializer the item serializer, the constructor and the items getter.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable(with = ResourceListRespDto.Serializer::class)
data class ResourceListRespDto(
    val items: List<ResourceRespDto> = emptyList()
) {
    // Serializes the DTO through its list of items
    object Serializer : ListBackedSerializer<ResourceListRespDto, ResourceRespDto>(
        ResourceRespDto.serializer(),
        ::ResourceListRespDto,
        ResourceListRespDto::items
    )
}
