/*
 * Batches a flow's values over two-second windows. The first value after a flush starts a timer
 * coroutine, which then empties the buffer and emits its contents as one list.
 */
package com.domain.cache

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * 将 Flow 中短时间内重复的元素合并（只保留最新值），按时间窗口批量发射
 */
fun <T> Flow<T>.conflatedBatch(): Flow<List<T>> {
    val windowMillis = 2000L
    return channelFlow {
        // Keyed by the value itself, so repeats within a window collapse and keep first-arrival
        // order: a, b, a emits [a, b].
        val buffer = LinkedHashMap<T, T>()
        var flushJob: Job? = null

        this@conflatedBatch.collect { value ->
            buffer[value] = value

            // 窗口内首个元素到达时启动定时发射
            if (flushJob == null) {
                flushJob = launch {
                    delay(windowMillis)
                    val batch = buffer.values.toList()
                    buffer.clear()
                    // Reset before sending, so the next value to arrive opens a fresh window.
                    flushJob = null
                    send(batch)
                }
            }
        }
    }
}
