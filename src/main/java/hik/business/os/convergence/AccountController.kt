package hik.business.os.convergence

import hik.business.os.convergence.model.repository.HCBTimeZoneManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The suspend form of the HCB time-zone request that HPCEntryImpl.fetchHCBTimeZone hands to the
 * Flutter side. The zones come from HCBTimeZoneManager (cached after the first fetch, display
 * names translated), in its order, one map per zone under HCBTimeZone's field names, so that the
 * platform channel can carry them. When the manager answers null (the request or its setup
 * failed), the call throws and the caller reports the error.
 */
object AccountController {

    suspend fun fetchHCBTimeZone(): List<Map<String, Any?>> = suspendCancellableCoroutine { continuation ->
        HCBTimeZoneManager.getTimeZone { response ->
            if (!continuation.isActive) return@getTimeZone
            if (response == null) {
                continuation.resumeWithException(IllegalStateException("fetchHCBTimeZone failed"))
            } else {
                continuation.resume(response.timezones.map { zone ->
                    mapOf(
                        "enable" to zone.enable,
                        "id" to zone.id,
                        "displayName" to zone.displayName,
                        "bias" to zone.bias,
                        "zoneId" to zone.zoneId,
                        "standardDate" to zone.standardDate,
                        "standardName" to zone.standardName
                    )
                })
            }
        }
    }
}
