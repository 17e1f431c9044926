/*
 * Holds the device summary result as a list of entries, which defaults to empty, and uses a custom
 * serializer instead of the generated one.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 设备摘要信息 —— 返回结果
 */
@Serializable(with = DeviceSummaryInfoRespDto.Serializer::class)
data class DeviceSummaryInfoRespDto(
    /**
     * 设备摘要条目列表
     */
    val items: List<DeviceSummaryItemDto> = emptyList(),
) {
    /**
     * Gives ListBackedSerializer the entry serializer, the constructor that takes the list and the
     * items getter.
     */
    object Serializer : ListBackedSerializer<DeviceSummaryInfoRespDto, DeviceSummaryItemDto>(
        DeviceSummaryItemDto.serializer(),
        ::DeviceSummaryInfoRespDto,
        DeviceSummaryInfoRespDto::items,
    )
}
