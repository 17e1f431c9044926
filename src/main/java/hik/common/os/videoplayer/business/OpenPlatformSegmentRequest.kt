/*
 * Requests record segments for a task by passing the time range, player and error entity from
 * EventRequestParams to the listener's onRequestSegment, and returns that list.
 */
package hik.common.os.videoplayer.business

import kotlinx.coroutines.CoroutineScope

import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams

internal class OpenPlatformSegmentRequest(
    private val eventListener: DeviceEventControlListener,
    private val taskId: Long,
    private val eventRequestParams: EventRequestParams,
    private val player: IDevicePlaybackPlayer
) {

    /**
     * Makes no cancellation check of its own; the result is exactly what the listener returns.
     */
    suspend operator fun invoke(scope: CoroutineScope): List<RecordFile> {
        return eventListener.onRequestSegment(
            taskId,
            eventRequestParams.beginTime,
            eventRequestParams.endTime,
            player,
            eventRequestParams.error
        )
    }
}
