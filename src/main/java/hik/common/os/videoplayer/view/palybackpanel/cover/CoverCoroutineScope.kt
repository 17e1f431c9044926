/*
 * Presents a coroutine scope on the main dispatcher that swaps in a fresh MainScope once the
 * current one is cancelled.
 */
package hik.common.os.videoplayer.view.palybackpanel.cover

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.CoroutineContext

class CoverCoroutineScope : CoroutineScope {
    private var _scope: CoroutineScope = MainScope()

    // Recreates the scope once the previous one is no longer active
    private val scope: CoroutineScope
        get() {
            if (!_scope.isActive) {
                _scope = MainScope()
            }
            return _scope
        }

    /**
     * Every read goes through the getter, so launching after a cancel uses a new live scope rather
     * than a dead one.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

}
