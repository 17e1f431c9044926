/*
 * Runs an Oblatix event search over a given list of cloud record files and hands each batch result
 * to the caller's callback. Cancellation is checked before the search starts and again before each
 * delivery.
 */
package hik.common.os.videoplayer.business

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.utils.LogUtils

internal fun notifySearchResult(scope: CoroutineScope, function: (List<OSVPRecordEvent>?, Boolean) -> Unit, result: List<OSVPRecordEvent>?, hasMore: Boolean) {
    // Runs before every delivery, so each batch result goes through ensureActive first, not only the first
    // one.
    scope.ensureActive()
    function.invoke(result, hasMore)
}

suspend fun DeviceEventControlImpl.searchOblatixPlayback(
    scope: CoroutineScope,
    params: EventRequestParams,
    cloudList: List<RecordFile>,
    deviceEventSearchCallback: (List<OSVPRecordEvent>?, Boolean) -> Unit
) {
    LogUtils.d(DeviceEventControlImpl.TAG, "onSearch")
    scope.ensureActive()
    // The result and hasMore of every batch reach the caller unchanged through notifySearchResult.
    requestDeviceEventBatches(params, cloudList) { result, hasMore ->
        notifySearchResult(scope, deviceEventSearchCallback, result, hasMore)
    }
}
