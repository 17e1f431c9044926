/*
 * Calls the unit's remote fetch of today's data once for every value the flow delivers, reusing
 * the same stored parameters, filter list and callbacks each time. emit holds no state of its own
 * between calls, and the value it receives is ignored. It only logs and forwards, so how the
 * request runs is set by isAsync and applyCache inside DataRequestUnit.
 */
package hik.common.os.videoplayer.repository.task

import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.utils.LogUtils
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.FlowCollector

/**
 * 周期请求的 collector：每次触发时请求今日远程数据
 */
internal class PeriodicRequestCollector(
    private val isAsync: Boolean,
    private val applyCache: Boolean,
    private val filterEventsType: ArrayList<Int>,
    private val unit: DataRequestUnit,
    private val params: EventRequestParams,
    private val recordFileSearchCall: (recordFiles: List<RecordFile>, isFromRemote: Boolean) -> Unit,
    private val eventSearchCallback: (events: List<OSVPRecordEvent>, isFromRemote: Boolean) -> Unit
) : FlowCollector<Unit> {
    /**
     * The Unit value is only a trigger. Each call sends the same params object, so every tick asks
     * for the same device, channel and begin time.
     */
    override suspend fun emit(value: Unit) {
        LogUtils.d(
            "DataRequestUnit", "Periodic request start currentTime "
                    + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        )
        // Only the size of the filter list is logged. An empty list shows as filterEventSize=0.
        LogUtils.d(
            "DataRequestUnit", "startPeriodicRequest: trigger requestTodayDataFromRemote" +
                    " isAsync=$isAsync, applyCache=$applyCache, filterEventSize=${filterEventsType.size}"
        )
        // The call waits for whatever requestTodayDataFromRemote does before emit returns. A flow
        // with a delay between emissions therefore does not start its next wait until this call
        // returns.
        unit.requestTodayDataFromRemote(
            params,
            filterEventsType,
            recordFileSearchCall,
            eventSearchCallback,
            isAsync,
            applyCache
        )
    }
}
