/*
 * Coroutine scope backed by a SupervisorJob scope that is replaced once inactive, so cancelling it
 * does not block later launches.
 */
package hik.common.os.videoplayer.utils.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

class VideoPlayerCoroutineScope : CoroutineScope {

    private var _scope = createScope()

    override val coroutineContext: CoroutineContext
        get() = getScope().coroutineContext

    private fun createScope(): CoroutineScope {
        // A failed child does not cancel its siblings; with no dispatcher set, launches use
        // Dispatchers.Default.
        return CoroutineScope(SupervisorJob())
    }

    // recreates the scope once the previous one is no longer active
    private fun getScope(): CoroutineScope {
        if (!_scope.isActive) {
            _scope = createScope()
        }
        return _scope
    }
}
