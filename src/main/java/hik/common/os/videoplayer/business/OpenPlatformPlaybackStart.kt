/*
 * Runs the playback start as a suspend step. It first tells the listener to search labels for the
 * current records, then, if the coroutine is still active, hands the target records, listener and
 * player to checkAndStartP2PPlay.
 */
package hik.common.os.videoplayer.business

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams

import kotlin.jvm.internal.Ref

internal class OpenPlatformPlaybackStart(
    private val eventListener: DeviceEventControlListener,
    private val taskId: Long,
    private val records: Ref.ObjectRef<List<RecordFile>>,
    private val deviceEventControl: DeviceEventControlImpl,
    private val eventRequestParams: EventRequestParams,
    private val targetRecordList: ArrayList<RecordFile>,
    private val player: IDevicePlaybackPlayer
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        eventListener.onSearchLabel(taskId, records.element)
        // A cancellation that happens during onSearchLabel throws CancellationException here, so
        // P2P play is not started.
        scope.ensureActive()
        deviceEventControl.checkAndStartP2PPlay(
            eventRequestParams,
            targetRecordList,
            eventListener,
            player
        )
    }
}
