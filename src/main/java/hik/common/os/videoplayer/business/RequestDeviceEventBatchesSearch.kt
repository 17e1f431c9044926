/*
 * Starts a batched device event search through the play resource once the scope is confirmed
 * active. For each batch, processEvent receives the batch and the shared resultEvent list. The
 * list is then cached under params.beginTime. postEventState updates the search state, and finally
 * the raw batch goes to the caller's callback. onComplete caches resultEvent once more when the
 * resource reports the search finished.
 */
package hik.common.os.videoplayer.business

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.callback.RecordEventParam
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.state.EventSearchState
import hik.common.os.videoplayer.utils.LogUtils

/**
 * 设备事件搜索
 */
suspend fun DeviceEventControlImpl.requestDeviceEventBatchesSearch(
    scope: CoroutineScope,
    params: EventRequestParams,
    requestParam: RecordEventParam,
    resultEvent: ArrayList<OSVPRecordEvent>,
    eventSearchResult: EventSearchState,
    deviceEventSearchCallback: (List<OSVPRecordEvent>?, Boolean) -> Unit,
    targetRecordList: List<RecordFile>,
    filterEventType: ArrayList<Int>?
) {

    // Throws CancellationException when the scope is already cancelled, so a cancelled job never
    // starts the resource search.
    scope.ensureActive()
    // Within each batch, the cache save comes after processEvent so it reflects that batch.
    // processEvent gets an empty list in place of a null batch, while the caller's callback still
    // receives the batch exactly as delivered, null included, and not the merged list.
    params.playResource.getEventBatches(
        requestParam, params,
        onComplete = {
            LogUtils.d(DeviceEventControlImpl.TAG, "cache event >>> onComplete ${resultEvent.size}")
            params.playbackState.saveEventCache(
                params.beginTime,
                resultEvent
            )
        },
        resourceSearchCallback = { searchEvents, hasMore ->
            LogUtils.d(DeviceEventControlImpl.TAG, "state.collect >>>>> searchEvent=${searchEvents?.size}==resultEvent${resultEvent.size}")
            processEvent(searchEvents ?: emptyList(), eventSearchResult, params, deviceEventSearchCallback, resultEvent, targetRecordList, hasMore)
            LogUtils.d(DeviceEventControlImpl.TAG, "state.collect >>>>> searchEvent=${searchEvents?.size}==resultEvent${resultEvent.size}")
            params.playbackState.saveEventCache(
                params.beginTime,
                resultEvent
            )
            postEventState(hasMore, filterEventType, resultEvent, eventSearchResult, params, deviceEventSearchCallback)
            LogUtils.d(DeviceEventControlImpl.TAG, "state.collect >>>>> searchEvent=${searchEvents?.size}==resultEvent${resultEvent.size}")
            deviceEventSearchCallback.invoke(searchEvents, hasMore)
            LogUtils.d(DeviceEventControlImpl.TAG, "state.collect >>>>> searchEvent=${searchEvents?.size}==resultEvent${resultEvent.size}")
        })
}
