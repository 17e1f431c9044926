/*
 * Fetches today's filtered record events through the unit's requestEvent and gives
 * onEventRemoteFinished as the completion block. That block can mark the day's event cache as
 * successful and always sets the event task status to FINISH.
 */
package hik.common.os.videoplayer.repository.task

import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.repository.memory.CacheType
import hik.common.os.videoplayer.utils.LogUtils

/**
 * 异步模式下请求符合过滤条件([filterEventsType])的录像事件，远程请求结束后由 [onEventRemoteFinished] 处理缓存标记与任务状态
 *
 * @param params 包含设备序列号、通道号及开始时间
 * @param filterEventsType 事件过滤类型
 * @param eventSearchCallback 事件回调
 * @param applyCache 是否使用缓存；为 true 时远程请求结束后更新当日缓存成功标记
 */
internal suspend fun DataRequestUnit.requestTodayEvent(
    params: EventRequestParams,
    filterEventsType: ArrayList<Int>,
    eventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit,
    applyCache: Boolean
) {
    // applyCache is passed twice: once to requestEvent and once as the flag that decides whether
    // the success tag is written.
    requestEvent(params, filterEventsType, eventSearchCallback, applyCache) {
        onEventRemoteFinished(applyCache, this, params)
    }
}

/**
 * 异步事件远程请求结束回调：按需更新缓存成功标记，并将事件任务状态置为 FINISH
 */
internal fun onEventRemoteFinished(updateSuccessTag: Boolean, unit: DataRequestUnit, params: EventRequestParams) {
    // The day is keyed by device serial, channel number, cache type and the request's beginTime,
    // so it must match the key used when the cache is read.
    if (updateSuccessTag) {
        unit.cacheInstance.updateHistoryDaySuccessTag(
            params.playResource.deviceSerial,
            params.playResource.channelNo,
            CacheType.RECORD_EVENT,
            params.beginTime,
            true
        )
    }
    // The status is set even when applyCache is false, so FINISH does not mean that anything was
    // cached.
    unit.recordEventTaskStatus = TaskStatus.FINISH
    LogUtils.d("DataRequestUnit", "requestTodayDataFromRemote: async event remote finish " +
            "updateSuccessTag=$updateSuccessTag, recordEventTaskStatus=${unit.recordEventTaskStatus}")
}
