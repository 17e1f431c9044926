/*
 * Holds linkage settings for kotlinx.serialization: linked channels, alarm output and time
 * segments, each optional.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys decode as null.
 */
@Serializable
data class LinkageParamDto(
    @SerialName("linkageChannels")
    val linkageChannels: List<LinkageChannelDto>? = null,
    @SerialName("alarmOut")
    val alarmOut: AlarmOutParamDto? = null,
    @SerialName("timeSegmentList")
    val timeSegmentList: List<TimeSegmentDto>? = null,
)
