package hik.common.os.videoplayer.business

import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams

/**
 * Same query as fetchOblatixSegmentsFromSixth, using the params window and the caller's player. Null
 * is passed through unchanged.
 */
internal suspend fun fetchOblatixSegments(
        listener: DeviceEventControlListener,
        taskId: Long, params: EventRequestParams,
        currentPlayer: IDevicePlaybackPlayer?
):
        List<RecordFile>? {
    val eventList = listener.onRequestSegment(
        taskId,
        params.beginTime,
        params.endTime,
        currentPlayer,
        params.error
    )
    return eventList
}
