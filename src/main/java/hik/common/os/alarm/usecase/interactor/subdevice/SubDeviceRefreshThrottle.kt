/*
 * Coalesces refresh requests per sub-device so that each id in a batch is refreshed once.
 * requestRefresh puts ids into an unbounded channel. One worker coroutine, started at
 * construction, waits for the first id and then sleeps one window. It then drains whatever else
 * arrived into an insertion-ordered set. The batch is flushed once a window passes with no new
 * ids, or once total deferral reaches MAX_DEFER_MILLIS; the worker then waits for the next id.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.util.AxLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 子设备状态刷新合并器。
 * 在固定窗口内合并同一子设备的重复刷新请求，每台设备只刷新一次。
 */
class SubDeviceRefreshThrottle(
    private val refreshDevice: suspend (subDeviceId: String) -> Unit,
    dispatcher: CoroutineDispatcher,
    private val windowMillis: Long = DEFAULT_WINDOW_MILLIS,
) {
    /** 调度作用域，用于启动请求消费协程*/
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /** 请求通道*/
    private val requests = Channel<String>(capacity = Channel.UNLIMITED)
    private val worker: Job = scope.launch {
        consumeRequests()
    }

    /**
     * 提交子设备刷新请求。
     * 请求会进入通道等待处理。
     * @param deviceId 需要刷新的子设备id
     */
    fun requestRefresh(deviceId: String) {
        // 提交失败的时候打印日志
        if (requests.trySend(deviceId).isFailure) {
            // On an unlimited channel, trySend fails only once the channel is closed, so requests
            // made after close are logged and dropped.
            AxLogger.e("SubDeviceRefreshThrottle submit failed device=$deviceId")
        }
    }

    /**
     * 关闭合并器
     * 关闭请求通道，取消工作协程和作用域。
     */
    fun close() {
        requests.close()
        worker.cancel()
        scope.cancel()
    }

    /**
     * 消费子设备刷新请求
     * 批量合并窗口内的重复请求。
     */
    private suspend fun consumeRequests() {
        // 子设备id 线性有序-》保证请求批次内去重
        var pendingDeviceIds = linkedSetOf(requests.receiveCatching().getOrNull() ?: return)
        var deferredMillis = 0L
        // 等待合并窗口结束
        delay(windowMillis)
        while (true) {
            // With the 2000 ms default window, a steady stream of requests reaches 10000 at the
            // fifth check, so the batch is flushed after about 10 seconds.
            deferredMillis += windowMillis
            var refreshStatusUpdate = false
            while (true) {
                // 立刻从请求通道给我取一个值
                val deviceId = requests.tryReceive().getOrNull() ?: break
                pendingDeviceIds.add(deviceId)
                // New ids arrived during this window, so the flush is postponed by one more window
                // unless the deferral cap has been hit.
                refreshStatusUpdate = true
            }
            // 通道里没有要合并的值了 或者 已经推迟了足够久的时候就会刷新
            if (!refreshStatusUpdate || deferredMillis >= MAX_DEFER_MILLIS) {
                AxLogger.d(
                    "SubDeviceRefreshThrottle flush " +
                            "devices=${pendingDeviceIds.size} waited=${deferredMillis}ms",
                )
                // Devices are refreshed one after another in arrival order, and a failure on one
                // does not skip the rest.
                pendingDeviceIds.forEach { deviceId ->
                    refresh(deviceId)
                }
                // Suspends until the next id arrives; a closed channel yields null and ends the
                // worker.
                pendingDeviceIds = linkedSetOf(requests.receiveCatching().getOrNull() ?: return)
                deferredMillis = 0L
            }
            delay(windowMillis)
        }
    }

    /**
     * 刷新单个子设备
     */
    private suspend fun refresh(deviceId: String) {
        // CancellationException is rethrown so that close can stop the worker mid-batch, while
        // other exceptions are only logged.
        try {
            refreshDevice(deviceId)
        } catch (ce: CancellationException) {
            // 协程异常继续向上抛出
            throw ce
        } catch (e: Exception) {
            AxLogger.e("SubDeviceRefreshThrottle refresh failed device=$deviceId", e)
        }
    }

    companion object {
        /**
         * 每台子设备请求合并窗口。
         */
        const val DEFAULT_WINDOW_MILLIS = 2_000L

        /**
         * 连续请求最大延迟时间。
         * 防止持续触发请求导致设备请求阻塞。
         */
        const val MAX_DEFER_MILLIS = 10_000L
    }
}
