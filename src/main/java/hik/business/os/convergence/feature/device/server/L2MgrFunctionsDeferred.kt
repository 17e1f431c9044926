package hik.business.os.convergence.feature.device.server

import ezpm.scheduler.applyIoMainSingle
import hik.business.os.convergence.model.bean.otap.GetFunctionsData
import hik.pm.business.hppfoundation.rx.awaitSingle
import kotlinx.coroutines.CoroutineScope

/** Coroutine wrapper around [DeviceServer2.getFunctions] for `L2Mgr`. */
internal suspend fun CoroutineScope.l2mgrFunctionsDeferred(
    siteId: String,
    deviceSerial: String?,
): Result<GetFunctionsData> = runCatching {
    // Only the "L2Mgr" argument differs from the other getFunctions wrappers; an empty or
    // multi-item stream ends as Result.failure.
    DeviceServer2.getFunctions(siteId, deviceSerial!!, "L2Mgr")
        .applyIoMainSingle()
        .singleOrError()
        .awaitSingle()
}
