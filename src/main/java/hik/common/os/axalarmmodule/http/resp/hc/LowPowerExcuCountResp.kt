package hik.common.os.axalarmmodule.http.resp.hc

/**
 * 低功耗任务下发状态
 */
class LowPowerExcuCountResp {
    /**
     * 是否正在推送任务中 true:推送 false:不推送
     */
    var isSending: Boolean? = null

    /**
     * 当前时刻推送任务数
     */
    var sendingTaskCount: Int? = null

    /**
     * 任务队列中等待任务数量
     */
    var waitingTaskCount: Int? = null
}
