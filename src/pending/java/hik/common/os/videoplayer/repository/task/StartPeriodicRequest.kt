/*
 * Waits for initialDelay, then polls events for one DataRequestUnit until the calling coroutine is
 * cancelled. An IO-dispatched flow emits a tick and waits periodicInterval, again and again. Each
 * tick is collected by requesting and transforming events and passing them to the callbacks with
 * isRefresh set to true.
 */
package hik.common.os.videoplayer.repository.task

import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 启动周期请求
 */
suspend fun startPeriodicRequest(
    initialDelay: Long,
    dataRequestUnit: DataRequestUnit,
    isAsync: Boolean,
    applyCache: Boolean,
    filterEventsType: ArrayList<Int>,
    params: EventRequestParams,
    recordFileSearchCall: ((List<RecordFile>, Boolean) -> Unit)?,
    eventSearchCallback: (previousEvents: List<OSVPRecordEvent>, isRefresh: Boolean) -> Unit,
) {
    LogUtils.d("DataRequestUnit", "startPeriodicRequest: delay initialDelay=$initialDelay")
    delay(initialDelay)

    // flowOn moves only the emitting loop to IO, and the collect block runs in the caller's
    // context. catch only sees errors from the loop, so an exception thrown while collecting
    // propagates to the caller.
    flow {
        // 每轮周期请求发射一次
        while (true) {
            emit(Unit)
            // periodicInterval is read again on every round, so a changed value applies to the
            // next wait.
            delay(dataRequestUnit.periodicInterval)
        }
    }.flowOn(Dispatchers.IO)
        .catch { e ->
            LogUtils.d("DataRequestUnit", "startPeriodicRequest: periodic flow exception=${e.message}")
        }
        .collect {
            LogUtils.d("DataRequestUnit", "startPeriodicRequest: collect result for periodic request")
            val result = dataRequestUnit.requestEventsCall(params, isAsync)
            // When transformEvents returns null, neither callback runs for that tick.
            dataRequestUnit.transformEvents(result, applyCache, filterEventsType)?.let { transformResult ->
                eventSearchCallback(transformResult.first(), true)
                recordFileSearchCall?.let { it(transformResult.second, true) }
            }
        }
}
