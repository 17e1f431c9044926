/*
 * Makes both of today's requests in a fixed order: record files first, then events. Each one has
 * its own completion block that writes its cache tag and status. Because the two calls are made
 * one after the other in a suspend function, requestEvent is called only after requestRecordFile
 * has returned. The two completion functions match the async ones except for their log text.
 */
package hik.common.os.videoplayer.repository.task

import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.repository.memory.CacheType
import hik.common.os.videoplayer.utils.LogUtils

/**
 * 同步模式下依次请求录像文件与录像事件：录像文件请求完成后再请求事件
 *
 * @param params 包含设备序列号、通道号及开始时间
 * @param recordFileSearchCall 录像文件回调
 * @param applyCache 是否使用缓存；为 true 时远程请求结束后更新当日缓存成功标记
 * @param filterEventsType 事件过滤类型
 * @param eventSearchCallback 事件回调
 */
internal suspend fun DataRequestUnit.requestTodaySync(
    params: EventRequestParams,
    recordFileSearchCall: (recordFiles: List<RecordFile>, isFromRemote:Boolean) -> Unit,
    applyCache: Boolean,
    filterEventsType: ArrayList<Int>,
    eventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit
) {
    // If requestRecordFile throws, the event request below is never made.
    requestRecordFile(params, recordFileSearchCall, applyCache) {
        onRecordSyncFinished(applyCache, this, params)
    }
    // This call uses the same applyCache value, so either both cache tags can be written or
    // neither is.
    requestEvent(params, filterEventsType, eventSearchCallback, applyCache) {
        onEventSyncFinished(applyCache, this, params)
    }
}

/**
 * 同步模式下录像文件远程请求结束回调：按需更新缓存成功标记，并将录像文件任务状态置为 FINISH
 */
internal fun onRecordSyncFinished(updateSuccessTag: Boolean, unit: DataRequestUnit, params: EventRequestParams) {
    // The file tag is keyed the same way as the event tag below and differs only by CacheType.
    if (updateSuccessTag) {
        unit.cacheInstance.updateHistoryDaySuccessTag(
            params.playResource.deviceSerial,
            params.playResource.channelNo,
            CacheType.RECORD_FILE,
            params.beginTime,
            true
        )
    }
    // recordFileTaskStatus is set here, before the event request has finished.
    unit.recordFileTaskStatus = TaskStatus.FINISH
    LogUtils.d(
        "DataRequestUnit", "requestTodayDataFromRemote: sync record remote finish " +
                "updateSuccessTag=$updateSuccessTag, recordFileTaskStatus=${unit.recordFileTaskStatus}"
    )
}

/**
 * 同步模式下事件远程请求结束回调：按需更新缓存成功标记，并将事件任务状态置为 FINISH
 */
internal fun onEventSyncFinished(updateSuccessTag: Boolean, unit: DataRequestUnit, params: EventRequestParams) {
    // The event tag is keyed by the same beginTime as the file tag, so both mark the same day.
    if (updateSuccessTag) {
        unit.cacheInstance.updateHistoryDaySuccessTag(
            params.playResource.deviceSerial,
            params.playResource.channelNo,
            CacheType.RECORD_EVENT,
            params.beginTime,
            true
        )
    }
    // After both completion blocks have run, both task statuses read FINISH.
    unit.recordEventTaskStatus = TaskStatus.FINISH
    LogUtils.d(
        "DataRequestUnit", "requestTodayDataFromRemote: sync event remote finish " +
                "updateSuccessTag=$updateSuccessTag, recordEventTaskStatus=${unit.recordEventTaskStatus}"
    )
}
