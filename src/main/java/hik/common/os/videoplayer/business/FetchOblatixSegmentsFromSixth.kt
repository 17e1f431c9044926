/*
 * Asks the listener for record segments over the params begin-to-end window for the given task and
 * player, passing params.error along, and returns that list as is, null included.
 */
package hik.common.os.videoplayer.business

import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams

internal suspend fun fetchOblatixSegmentsFromSixth(listener: DeviceEventControlListener, taskId: Long, params: EventRequestParams, currentPlayer: IDevicePlaybackPlayer?): List<RecordFile>? {
    val recordFiles =
        listener.onRequestSegment(
            taskId,
            params.beginTime,
            params.endTime,
            currentPlayer,
            params.error
        )
    return recordFiles
}
