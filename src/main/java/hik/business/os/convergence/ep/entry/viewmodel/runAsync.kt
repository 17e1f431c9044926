/*
 * Runs the action on the IO dispatcher. The fallback replaces only a thrown Exception, so an
 * action that returns null still yields null.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 执行异步逻辑，失败则执行相应默认值
 * */
suspend inline fun <T> MainViewModel.runAsync(
    crossinline action: suspend () -> T?,
    ifFailed: T?
): T? {
    return withContext(Dispatchers.IO) {
        try {
            action()
        } catch (e: Exception) {
            ifFailed
        }
    }
}
