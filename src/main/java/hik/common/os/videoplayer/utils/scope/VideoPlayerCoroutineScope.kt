package hik.common.os.videoplayer.utils.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CoroutineScope as h0
import kotlin.coroutines.CoroutineContext

class VideoPlayerCoroutineScope : h0 {

    private var _scope = createScope()

    /**
     * Every read goes through getScope, so a recreated scope is used from then on.
     */
    override val coroutineContext: CoroutineContext
        get() = getScope().coroutineContext

    private fun createScope(): h0 {
        return CoroutineScope(SupervisorJob())
    }

    // recreates the scope once the previous one is no longer active
    private fun getScope(): h0 {
        if (!_scope.isActive) {
            _scope = createScope()
        }
        return _scope
    }
}
