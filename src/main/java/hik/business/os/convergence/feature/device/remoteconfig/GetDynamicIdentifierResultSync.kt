/*
 * Blocks the calling thread until dynamicIdentifierCallbackSync answers for the given identifier,
 * sub type and model.
 */
package hik.business.os.convergence.feature.device.remoteconfig

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

internal fun getDynamicIdentifierResultSync(
    identifier: String,
    deviceSubType: Int?,
    deviceModel: String?,
) = runCatching {
    runBlocking(EmptyCoroutineContext) {
        dynamicIdentifierCallbackSync(
            "identifier" to identifier,
            "deviceSubType" to deviceSubType,
            "deviceModel" to deviceModel,
        )
    }
}.getOrDefault(false)
