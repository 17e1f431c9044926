package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes; callers must treat
 * null as "not sent", not as zero or false.
 */
@Serializable
data class SceneParamItemDto(
    /**
     * 推送时间，UTC时间戳
     */
    val pushTime: Long? = null,
    /**
     * 事件ID
     */
    val eventId: String? = null
) {

    @Serializable
    data class ExecutionResultDto(
        /**
         * 执行参数
         */
        val stayArmResult: StayArmResultDto? = null
    ) {

        /**
         * A null list means the key was absent, which differs from an empty list.
         */
        @Serializable
        data class StayArmResultDto(
            /**
             * 启用的联动防区，与联动防区个数要相匹配，如果联动全部防区，则填充为所有防区的编号
             */
            val linkageZones: List<Int>? = null,
            /**
             * 启用设置布防延时 (点动模式（1-STAY，0-DISARM）)的防区
             */
            val linkageDelayZones: List<Int>? = null,
            /**
             * 延时参数
             */
            val delayParam: DelayParamDto? = null,
            /**
             * true 鸣笛鸣响，false：关闭
             */
            val alertWithSiren: Boolean? = null,
            /**
             * 多个外接设备列表
             */
            val linkageSirens: List<LinkageExtDevDto>? = null
        ) {

            /**
             * Either delay stays null when omitted; no fallback value is applied here.
             */
            @Serializable
            data class DelayParamDto(
                val entryDelay: Int? = null,
                val exitDelay: Int? = null
            )
        }
    }
}
