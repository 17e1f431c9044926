/*
 * Declares the callbacks a device playback controller uses to hand work to its host. They cover
 * checking play errors for interception, configuring a newly created player, requesting record
 * segments, events and labels for a time range under a task id, and merging events or labels into
 * record lists. onMergeLabel and onRequestDeviceLabel have default bodies that return an empty
 * list, so implementers may leave label support out; every other member must be implemented.
 */
package hik.common.os.videoplayer.business

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel
import hik.common.os.videoplayer.state.RecordSearchState

import java.util.Calendar

public interface DeviceEventControlListener {
    fun onCheckPlayIntercept(error: ErrorEntity): Boolean

    fun onConfig(player: IDevicePlaybackPlayer?)

    /**
     * The default returns an empty list, not the input records, so an implementer that does not
     * override it gets no merged records back.
     */
    fun onMergeLabel(records: List<RecordFile>, events: List<OSVPRecordLabel>): List<RecordFile> = emptyList()

    fun onMergeRecord(records: List<RecordFile>, events: List<OSVPRecordEvent>): List<RecordFile>

    fun onPlayerCreated(player: IDevicePlaybackPlayer?)

    fun onRecordEvent(code: String)

    fun onRequestDeviceEvent(
        taskId: Long,
        beginTime: Calendar,
        endTime: Calendar,
        targetRecordList: List<RecordFile>
    ): List<OSVPRecordEvent>

    fun onRequestDeviceLabel(
        taskId: Long,
        beginTime: Calendar,
        endTime: Calendar,
        targetRecordList: List<RecordFile>
    ): List<OSVPRecordLabel> = emptyList()

    fun onSearchLabel(taskId: Long, records: List<RecordFile>)

    fun onSearchStateCreated(state: RecordSearchState)

    fun onRequestSegment(
        taskId: Long,
        beginTime: Calendar,
        endTime: Calendar,
        player: IDevicePlaybackPlayer?,
        error: ErrorEntity
    ): List<RecordFile>

    fun onSyncSearchRecord(taskId: Long)

    fun onWakeUp(playResource: IOSVPPlayResource): Boolean
}
