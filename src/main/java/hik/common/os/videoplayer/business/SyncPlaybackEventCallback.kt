/*
 * Handles each batch of event search results. It builds a search state for the task's time range
 * and marks it 3 while results arrive or the search continues, or 4 once a finished search returns
 * nothing. It then posts the state to the playback state and passes the batch to addEventRecord.
 */
package hik.common.os.videoplayer.business

import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.state.EventSearchState
import hik.common.os.videoplayer.utils.LogUtils

class SyncPlaybackEventCallback(private val taskId: Long, private val eventRequestParams: EventRequestParams, private val deviceEventControl: DeviceEventControlImpl, private val hasValidFilter: Boolean, private val currentFilterEventTypes: ArrayList<Int>, private val targetRecordList: ArrayList<RecordFile>, private val player: IDevicePlaybackPlayer) : (List<OSVPRecordEvent>?, Boolean) -> Unit {
    override fun invoke(ercordEvent: List<OSVPRecordEvent>?, isFinished: Boolean) {
        val eventSearchResult = EventSearchState(taskId, eventRequestParams.beginTime, eventRequestParams.endTime, 1)
        // For example, an empty batch with isFinished false still gives 3; only a null or empty
        // batch with isFinished true gives 4.
        if (!ercordEvent.isNullOrEmpty() || !isFinished) {
            eventSearchResult.state = 3
        } else {
            eventSearchResult.state = 4
        }
        eventRequestParams.playbackState.eventSearchStatus.postValue(eventSearchResult)
        LogUtils.d(DeviceEventControlImpl.TAG, "eventSize = " + ercordEvent?.size + ",isFinished = " + isFinished)
        deviceEventControl.addEventRecord(isFinished, hasValidFilter, currentFilterEventTypes, targetRecordList, ercordEvent, player)
    }
}
