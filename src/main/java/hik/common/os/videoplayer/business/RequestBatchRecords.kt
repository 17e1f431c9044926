/*
 * Sends a segment query to the listener with a window and device chosen by the caller rather than
 * the params window; only params.error is taken from params.
 */
package hik.common.os.videoplayer.business

import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams
import java.util.Calendar

internal suspend fun requestBatchRecords(
    listener: DeviceEventControlListener, taskId: Long, queryBegin: Calendar, queryEnd: Calendar,
    queryDevice: IDevicePlaybackPlayer?, params: EventRequestParams
): List<RecordFile>? {
    return listener.onRequestSegment(taskId, queryBegin, queryEnd, queryDevice, params.error)
}
