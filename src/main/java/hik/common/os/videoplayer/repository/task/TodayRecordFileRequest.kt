/*
 * Fetches today's record files through the unit's requestRecordFile. The completion block
 * onRecordRemoteFinished marks the day's record-file cache as successful when applyCache is set,
 * and always sets the record-file task status to FINISH.
 */
package hik.common.os.videoplayer.repository.task

import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.repository.memory.CacheType
import hik.common.os.videoplayer.utils.LogUtils

/**
 * 异步模式下请求录像文件，远程请求结束后由 [onRecordRemoteFinished] 处理缓存标记与任务状态
 *
 * @param params 包含设备序列号、通道号及开始时间
 * @param recordFileSearchCall 录像文件回调
 * @param applyCache 是否使用缓存；为 true 时远程请求结束后更新当日缓存成功标记
 */
internal suspend fun DataRequestUnit.requestTodayRecordFile(
    params: EventRequestParams,
    recordFileSearchCall: (recordFiles: List<RecordFile>, isFromRemote:Boolean) -> Unit,
    applyCache: Boolean
) {
    // The completion block receives the same params object, so the cache tag is written under the
    // same device, channel and day that were requested.
    requestRecordFile(params, recordFileSearchCall, applyCache) {
        onRecordRemoteFinished(applyCache, this, params)
    }
}

/**
 * 异步录像文件远程请求结束回调：按需更新缓存成功标记，并将录像文件任务状态置为 FINISH
 */
internal fun onRecordRemoteFinished(updateSuccessTag: Boolean, unit: DataRequestUnit, params: EventRequestParams) {
    // The tag uses CacheType.RECORD_FILE, which keeps it apart from the event tag for the same
    // day.
    if (updateSuccessTag) {
        unit.cacheInstance.updateHistoryDaySuccessTag(
            params.playResource.deviceSerial,
            params.playResource.channelNo,
            CacheType.RECORD_FILE,
            params.beginTime,
            true
        )
    }
    // This status field is separate from recordEventTaskStatus, so each of the two requests
    // finishes on its own.
    unit.recordFileTaskStatus = TaskStatus.FINISH
    LogUtils.d("DataRequestUnit", "requestTodayDataFromRemote: async record remote finish " +
            "updateSuccessTag=$updateSuccessTag, recordFileTaskStatus=${unit.recordFileTaskStatus}")
}
