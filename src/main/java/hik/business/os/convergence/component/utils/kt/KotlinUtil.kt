package hik.business.os.convergence.component.utils.kt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 改变当前的上下文
 * @param [action] ：可能发生异常的操作
 * @param [ifFailed] ：[action]失败后的返回值
 * @return ([action], [ifFailed])
 */
suspend fun <T> runAsync(action: suspend () -> T?, ifFailed: T?): T? {
    return withContext(Dispatchers.IO) {
        // Catches every Exception, including cancellation, which then returns ifFailed; Errors
        // still propagate.
        try {
            action()
        } catch (e: Exception) {
            ifFailed
        }
    }
}
