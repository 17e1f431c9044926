/*
 * Builds a coroutine context that pairs a new launcher job with the immediate main dispatcher.
 */
package hik.business.os.convergence.feature.device.arc.server

import app.coroutine.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

internal fun arcCoroutineContext(): CoroutineContext {
    // Main.immediate runs at once when already on the main thread instead of redispatching.
    return CoroutineLauncher.createJob() + Dispatchers.Main.immediate
}
