package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Has no fields of its own; the nested DTOs default every field to null, so missing keys still
 * decode.
 */
@Serializable
class LinkageParamDto {

    /**
     * LED 提示联动参数协议
     */
    @Serializable
    data class LedPromptParamDto(
        val backlightEnabled: Boolean? = null,
        val backlightBrightness: Int? = null,
        val faultIndicatorEnabled: Boolean? = null,
        val armIndicationEnabled: Boolean? = null,
    )

    /**
     * LED 指示灯配置
     */
    @Serializable
    data class LedTimeCfgDto(
        val timeSegment: TimeSegmentDto? = null,
    )
}
