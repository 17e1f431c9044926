package hik.business.os.convergence.feature.device.server

import ezpm.scheduler.applyIoMainSingle
import hik.business.os.convergence.feature.device.detail.model.DeviceDomains
import hik.pm.business.hppfoundation.rx.awaitSingle
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine wrapper around [DeviceServer2.getDomains] (RxJava → coroutine bridge).
 * Wraps the call inside [runCatching] so callers get a Kotlin [Result] instead of a thrown
 * exception.
 */
internal suspend fun CoroutineScope.deviceDomainsDeferred(
    siteId: String,
    deviceSerial: String?,
): Result<DeviceDomains> = runCatching {
    // singleOrError turns an empty stream into NoSuchElementException and more than one item into
    // IllegalArgumentException; runCatching returns either as Result.failure.
    DeviceServer2.getDomains(siteId, deviceSerial!!)
        .applyIoMainSingle()
        .singleOrError()
        .awaitSingle()
}
