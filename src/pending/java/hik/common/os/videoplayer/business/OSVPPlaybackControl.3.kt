package hik.common.os.videoplayer.business

import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.callback.RecordEventParam
import hik.common.os.videoplayer.callback.RecordLabelParam
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel
import hik.common.os.videoplayer.state.EventSearchState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.utils.toOffsetDateTime
import java.util.Calendar

/**
 * Playback-side window control. It searches device events and labels for a time range, caches the
 * results per range and publishes search progress through playbackState.
 */
class OSVPPlaybackControl @JvmOverloads constructor(
    playWindow: OSVPWindow,
    windowState: OSVPWindowState,
    windowScene: WindowScene,
    releaseAction: () -> Unit,
    bindAction: (OSVPWindow, OSVPWindowScene, OSVPWindowState) -> Unit
) : OSVPBasePlayControl(
    playWindow,
    windowState,
    windowScene,
    releaseAction,
    bindAction
), IOSVPPlaybackControl, PlaybackListener, DeviceEventControl {

    private var deviceSerial: String? = null

    private val TAG = "OSVPPlaybackControl"

    /**
     * Posts a search state with this taskId, first 1 and then 3 when events remain or 4 when none
     * do. The cache holds events before the type filter, so a filter change reuses the fetched
     * list without a new request.
     */
    private fun requestDeviceEvent(
        taskId: Long,
        beginTime: Calendar,
        endTime: Calendar,
        targetRecordList: List<RecordFile>
    ): List<OSVPRecordEvent> {
        val targetEventState = 1
        val eventSearchStatus = EventSearchState(taskId, beginTime, endTime, targetEventState)
        playbackState.eventSearchStatus.postValue(eventSearchStatus)
        val deviceEventList = arrayListOf<OSVPRecordEvent>()
        val filterEventList = arrayListOf<OSVPRecordEvent>()
        // The cache is looked up by beginTime only. A null or empty entry counts as a miss, so a
        // range that yielded no events is requested again every time.
        val cacheEvents = playbackState.getEventCache(beginTime)
        // recordEventType
        val filterEventType: MutableList<Int> = ArrayList()
        // 全部事件
        if (windowState.playbackState.eventFilterTypes.isEmpty() ||
            windowState.playbackState.eventFilterTypes.contains(1)) {
            filterEventType.add(1)
            // 筛选几种互相组合的类型
        } else {
            windowState.playbackState.eventFilterTypes.forEach { filterType ->
                when (filterType) {
                    2, 3, 5, 99 -> {
                        filterEventType.add(filterType)
                    }
                }
            }
        }
        LogUtils.d(TAG, "<requestDeviceEvent> filterEventType=[${filterEventType.joinToString()}]")
        if (cacheEvents.isNullOrEmpty()) {
            val eventParam = RecordEventParam(
                1,
                OSVPTimeUtils.format(beginTime.timeInMillis),
                OSVPTimeUtils.format(endTime.timeInMillis)
            )
            LogUtils.d(
                TAG,
                "<requestDeviceEvent> start requestEvents, ${playResource.deviceSerial}-${playResource.channelNo}, ${eventParam.beginTime}-${eventParam.endTime}."
            )
            val allEventList = mutableListOf<OSVPRecordEvent>()
            // The record delegate takes priority over playResource.getEvent. Any exception becomes
            // an empty list, so a failed request looks the same as a range with no events.
            val events = try {
                if (playResource.recordDelegate != null) {
                    playResource.recordDelegate!!.getEventsSync(eventParam)
                } else {
                    playResource.getEvent(eventParam)
                }
            } catch (e: Exception) {
                emptyList()
            }
            allEventList.addAll(events)
            // Nothing was fetched, so nothing is cached and the next call retries.
            if (allEventList.isEmpty()) {
                eventSearchStatus.state = 4
                playbackState.eventSearchStatus.postValue(eventSearchStatus)
                return emptyList()
            }
            LogUtils.d(TAG, "<requestDeviceEvent> searchEvent raw size=${allEventList.size}")
            allEventList.forEachIndexed { index, recordEvent ->
                LogUtils.d(TAG, "<requestDeviceEvent> searchEvent[$index]: $recordEvent")
            }
            LogUtils.d(TAG, "<requestDeviceEvent> targetRecordList size=${targetRecordList.size}")
            targetRecordList.forEachIndexed { index, recordFile ->
                LogUtils.d(TAG, "<requestDeviceEvent> targetRecord[$index]: $recordFile")
            }
            LogUtils.d(TAG, "<requestDeviceEvent> start cropEvents")
            // 丢弃起止时间相同的事件
            val validEvents = allEventList.filterNot { it.beginTime.timeInMillis == it.endTime.timeInMillis }
            cropEvents(beginTime, endTime, validEvents)
            LogUtils.d(TAG, "<requestDeviceEvent> cropped event size: ${allEventList.size}")
            val handledEvents = handleRecordEvent(validEvents, targetRecordList)
            LogUtils.d(TAG, "<requestDeviceEvent> handled event size: ${handledEvents.size}")
            handledEvents.forEachIndexed { index, recordEvent ->
                LogUtils.d(TAG, "<requestDeviceEvent> handledEvent[$index]: $recordEvent")
            }
            // 得到所有事件类型
            deviceEventList.addAll(handledEvents)
            // Saved before the type filter, so the cached list serves any later filter choice.
            playbackState.saveEventCache(beginTime, deviceEventList)
        } else {
            LogUtils.d(TAG, "<requestDeviceEvent> getCacheEvents >>>>>>")
            deviceEventList.addAll(cacheEvents)
            LogUtils.d(TAG, "<requestDeviceEvent> getCacheEvents <<<<<<")
        }
        // 根据事件类型筛选展示的事件数据
        if (filterEventType.firstOrNull { it == 1 } != null) {
            filterEventList.addAll(deviceEventList)
        } else {
            // 按照筛选结果进行过滤
            val filteredEvents = deviceEventList.filter { deviceEvent ->
                filterEventType.contains(deviceEvent.getTargetType())
            }
            filterEventList.addAll(filteredEvents)
        }
        LogUtils.d(TAG, "<requestDeviceEvent> filterEvent final size=${filterEventList.size}")
        filterEventList.forEachIndexed { index, recordEvent ->
            LogUtils.d(TAG, "<requestDeviceEvent> filterEvent[$index]: $recordEvent")
        }
        // The cache above is already saved, but an empty filtered result still reports state 4.
        if (filterEventList.isNullOrEmpty()) {
            LogUtils.d(TAG, "<requestDeviceEvent> filtered events is empty.")
            eventSearchStatus.state = 4
            playbackState.eventSearchStatus.postValue(eventSearchStatus)
            return emptyList()
        }
        eventSearchStatus.state = 3
        playbackState.eventSearchStatus.postValue(eventSearchStatus)
        return filterEventList
    }

    /**
     * Mirrors requestDeviceEvent for labels. Labels come only from the record delegate. Without
     * one, or on any exception, the result is empty and state 4 is posted.
     */
    private fun requestDeviceLabel(
        taskId: Long,
        beginTime: Calendar,
        endTime: Calendar,
        targetRecordList: List<RecordFile>
    ): List<OSVPRecordLabel> {
        val targetLabelState = 1
        val labelSearchStatus = EventSearchState(taskId, beginTime, endTime, targetLabelState)
        playbackState.labelSearchStatus.postValue(labelSearchStatus)
        val deviceLabelList = arrayListOf<OSVPRecordLabel>()
        val filterLabelList = arrayListOf<OSVPRecordLabel>()
        val cacheLabels = playbackState.getLabelCache(beginTime)
        val filterLabelType: MutableList<Int> = ArrayList()
        // For labels, 0 or an empty filter means all types are shown. Otherwise only 1 and 2 are
        // kept, and other values are ignored.
        if (windowState.playbackState.labelFilterTypes.isNotEmpty() &&
            !windowState.playbackState.labelFilterTypes.contains(0)) {
            // 筛选几种互相组合的类型
            windowState.playbackState.labelFilterTypes.forEach { filterType ->
                when (filterType) {
                    1, 2 -> {
                        filterLabelType.add(filterType)
                    }
                }
            }
        } else {
            filterLabelType.add(0)
        }
        LogUtils.d(TAG, "<requestDeviceLabel> filterLabelType=[${filterLabelType.joinToString()}]")
        if (cacheLabels.isNullOrEmpty()) {
            // Label times are formatted from an offset date-time, while event times are formatted
            // from epoch milliseconds.
            val labelParam = RecordLabelParam(
                0,
                windowState.playbackState.storageType,
                OSVPTimeUtils.format(beginTime.toOffsetDateTime()),
                OSVPTimeUtils.format(endTime.toOffsetDateTime())
            )
            LogUtils.d(
                TAG,
                "<requestDeviceLabel> start requestLabels, ${playResource.deviceSerial}-${playResource.channelNo}, ${labelParam.beginTime}-${labelParam.endTime}."
            )
            val allLabels = mutableListOf<OSVPRecordLabel>()
            val labels = try {
                if (playResource.recordDelegate != null) {
                    playResource.recordDelegate!!.getLabelsSync(labelParam)
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                emptyList()
            }
            allLabels.addAll(labels)
            if (allLabels.isEmpty()) {
                labelSearchStatus.state = 4
                playbackState.labelSearchStatus.postValue(labelSearchStatus)
                return emptyList()
            }
            LogUtils.d(TAG, "<requestDeviceLabel> start cropLabels")
            RecordFileProcessor.cropLabels(
                beginTime,
                endTime,
                allLabels.filterNot { it.beginTime.timeInMillis == it.endTime.timeInMillis }.toMutableList())
            LogUtils.d(TAG, "<requestDeviceLabel> cropped label size: ${allLabels.size}")
            deviceLabelList.addAll(RecordFileProcessor.cropLabelsByRecords(allLabels, targetRecordList))
            // Cached unfiltered, keyed by beginTime, just like events.
            playbackState.saveLabelCache(beginTime, deviceLabelList)
        } else {
            LogUtils.d(TAG, "<requestDeviceLabel> getCacheLabels >>>>>>")
            deviceLabelList.addAll(cacheLabels)
            LogUtils.d(TAG, "<requestDeviceLabel> getCacheLabels <<<<<<")
        }
        // 根据标签类型筛选展示的标签数据
        val containAll = filterLabelType.firstOrNull { it == 0 } != null
        if (containAll) {
            filterLabelList.addAll(deviceLabelList)
        } else {
            // 按照筛选结果进行过滤
            val filteredLabels = deviceLabelList.filter { label ->
                filterLabelType.contains(label.labelType)
            }
            filterLabelList.addAll(filteredLabels)
        }
        if (filterLabelList.isNullOrEmpty()) {
            labelSearchStatus.state = 4
            playbackState.labelSearchStatus.postValue(labelSearchStatus)
            return emptyList()
        }
        labelSearchStatus.state = 3
        playbackState.labelSearchStatus.postValue(labelSearchStatus)
        return filterLabelList
    }
}
