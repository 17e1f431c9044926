/*
 * Starts two child coroutines in the receiver scope. One collects the subsystem list and the other
 * collects home-arm support, so each runs on its own. A failure in either is logged by
 * logCollectError and does not stop the other.
 */
package hik.common.os.axalarmmodule.main.subsystem

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * 监听分区相关响应事件
 */
internal fun CoroutineScope.observeSubsystemFlows(fragment: SubSystemFragment) {
    try {
        launch {
            try { fragment.collectSubsysInfo() } catch (exception: Exception) { logCollectError(exception) }
        }
        launch {
            try { fragment.collectSupportHomeArm() } catch (exception: Exception) { logCollectError(exception) }
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        UserSubmitLog.e(
            "SubSystemFragment",
            "SubSystemFragment initObserver  collect 异常", exception
        )

    }
}

private fun logCollectError(exception: Exception) {
    // Cancellation is rethrown so the coroutine still cancels normally instead of being logged as
    // an error.
    if (exception is CancellationException) throw exception
    exception.printStackTrace()
    UserSubmitLog.e(
        "SubSystemFragment",
        "SubSystemFragment initObserver  collect 异常", exception
    )
}
