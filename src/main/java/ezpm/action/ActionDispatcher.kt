package ezpm.action

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Runs the device actions that PreviewConfigServiceImpl hands over from Flutter (modifyDeviceName,
 * getDeviceInfo: `dispatch { launch { ... } }`, each a LAN login and a device request) in a
 * background scope of its own. Written from those call sites: the block is given the scope to
 * launch in, off the platform channel's thread.
 *
 * The `dispatch(20)` form that SadpServer and ezpm.cache.CachedNetCallback call is another class's,
 * ezpm.refresh.ActionDispatcher.
 */
object ActionDispatcher {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun dispatch(block: CoroutineScope.() -> Unit) {
        scope.block()
    }
}
