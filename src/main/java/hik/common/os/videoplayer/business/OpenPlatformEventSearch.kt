/*
 * Wraps one event-search step as a suspend callable. It checks that the coroutine is still active,
 * then asks DeviceEventControlImpl for event batches over the current record list and relays each
 * batch to the supplied callback.
 */
package hik.common.os.videoplayer.business

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPRecordEvent

import kotlin.jvm.internal.Ref

internal class OpenPlatformEventSearch(
    private val deviceEventControl: DeviceEventControlImpl,
    private val eventRequestParams: EventRequestParams,
    private val records: Ref.ObjectRef<List<RecordFile>>,
    private val deviceEventSearchCallback: (events: List<OSVPRecordEvent>, isFinished: Boolean) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.ensureActive()
        // records.element is read when invoke runs, not at construction, so a list assigned
        // through the shared Ref before then is the one searched.
        deviceEventControl.requestDeviceEventBatches(eventRequestParams, records.element) { events, isFinished ->
            // Stop forwarding batches once the scope has been cancelled
            scope.ensureActive()
            deviceEventSearchCallback(events, isFinished)
        }
    }
}
