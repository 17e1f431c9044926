package hik.common.os.videoplayer.business

import app.coroutine.h0
import app.coroutine.i0
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.utils.LogUtils

private fun notifySearchResult(scope: h0, function: (List<OSVPRecordEvent>?, Boolean) -> Unit, result: List<OSVPRecordEvent>?, hasMore: Boolean) {
    // Runs before every delivery, so each batch result goes through i0.e first, not only the first
    // one.
    i0.e(scope)
    function.invoke(result, hasMore)
}

suspend fun DeviceEventControlImpl.searchOblatixPlayback(
    scope: h0,
    params: EventRequestParams,
    cloudList: List<RecordFile>,
    deviceEventSearchCallback: (List<OSVPRecordEvent>?, Boolean) -> Unit
) {
    LogUtils.d(DeviceEventControlImpl.TAG, "onSearch")
    // Also runs once before the batched request starts.
    i0.e(scope)
    requestDeviceEventBatches(params, cloudList) { result, hasMore ->
        notifySearchResult(scope, deviceEventSearchCallback, result, hasMore)
    }
}
