package hik.business.os.convergence.feature.device.server

import ezpm.scheduler.applyIoMainSingle
import hik.business.os.convergence.model.bean.otap.GetFunctionsData
import hik.pm.business.hppfoundation.rx.awaitSingle
import kotlinx.coroutines.CoroutineScope

/** Coroutine wrapper around [DeviceServer2.getFunctions] for `LogMgr`. */
internal suspend fun CoroutineScope.logMgrFunctionsDeferred(
    siteId: String,
    deviceSerial: String?,
): Result<GetFunctionsData> = runCatching {
    // Only the "LogMgr" argument differs from the other getFunctions wrappers; an empty or
    // multi-item stream ends as Result.failure.
    DeviceServer2.getFunctions(siteId, deviceSerial!!, "LogMgr")
        .applyIoMainSingle()
        .singleOrError()
        .awaitSingle()
}
