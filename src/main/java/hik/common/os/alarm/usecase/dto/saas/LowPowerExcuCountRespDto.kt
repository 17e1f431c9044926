package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

/**
 * 低功耗防区通信信息实体类
 *
 */
@Serializable
data class LowPowerExcuCountRespDto(
    /**
     * 是否正在推送任务中 true:推送 false:不推送
     */
     var isSending: Boolean? = null,
    /**
     * 当前时刻推送任务数
     */
     var sendingTaskCount: Int? = null,
    /**
     * 任务队列中等待任务数量
     */
     var waitingTaskCount: Int? = null
)
