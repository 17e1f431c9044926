package hik.common.os.videoplayer.utils.scope

import app.coroutine.h0
import app.coroutine.i0
import app.coroutine.k0
import kotlin.coroutines.CoroutineContext

class VideoPlayerCoroutineScope : h0 {

    private var _scope = createScope()

    /**
     * Every read goes through getScope, so a recreated scope is used from then on.
     */
    override val coroutineContext: CoroutineContext
        get() = getScope().coroutineContext

    private fun createScope(): h0 {
        return i0.a(k0.c())
    }

    // recreates the scope once the previous one is no longer active
    private fun getScope(): h0 {
        if (!i0.f(_scope)) {
            _scope = createScope()
        }
        return _scope
    }
}
