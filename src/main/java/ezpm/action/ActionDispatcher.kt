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
 * Not written: the `dispatch(20)` form that the SADP command callbacks (ezpm.cache.CachedNetCallback,
 * ezpm.extdev.ActionDispatcher) call when a command ends; what it does with the code is shown in no
 * file.
 */
object ActionDispatcher {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun dispatch(block: CoroutineScope.() -> Unit) {
        scope.block()
    }
}
