package hik.common.os.videoplayer.view.palybackpanel.cover

import app.coroutine.b
import app.coroutine.f
import app.coroutine.h0

import kotlin.coroutines.CoroutineContext

class CoverCoroutineScope : h0 {
    private var _scope: h0 = b()

    // Recreates the scope once the previous one is no longer active
    private val scope: h0
        get() {
            if (!f(_scope)) {
                _scope = b()
            }
            return _scope
        }

    /**
     * Read through the scope getter, not _scope, so the replacement check runs on every access.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

}
