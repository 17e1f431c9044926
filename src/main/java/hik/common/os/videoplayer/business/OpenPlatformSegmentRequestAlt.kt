/*
 * Does the same forwarding as OpenPlatformSegmentRequest: it passes the task id, the time range
 * from EventRequestParams, the player and the error entity to onRequestSegment, and returns the
 * listener's record list unchanged.
 */
package hik.common.os.videoplayer.business

import kotlinx.coroutines.CoroutineScope

import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams

internal class OpenPlatformSegmentRequestAlt(private val eventListener: DeviceEventControlListener, private val taskId: Long, private val eventRequestParams: EventRequestParams, private val player: IDevicePlaybackPlayer) {
    suspend operator fun invoke(scope: CoroutineScope): List<RecordFile> {
        return eventListener.onRequestSegment(taskId, eventRequestParams.beginTime, eventRequestParams.endTime, player, eventRequestParams.error)
    }
}
