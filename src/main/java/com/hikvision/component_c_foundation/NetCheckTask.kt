/*
 * Runs the capability test on the IO dispatcher and replies with its code, or with -1 if it
 * throws.
 */
package com.hikvision.component_c_foundation

import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 网络检测
 * */
class NetCheckTask(
    private val callbackCompleted: AtomicBoolean,
    private val result: MethodChannel.Result,
) {
    suspend fun run() {
        try {
            val integer = withContext(Dispatchers.IO) {
                AccessNetResultTask().run()
            }
            // The shared flag lets only the first caller to flip it reply, so the result is never
            // answered twice.
            if (callbackCompleted.compareAndSet(false, true)) {
                result.success(integer)
            }
        } catch (e: Exception) {
            if (callbackCompleted.compareAndSet(false, true)) {
                result.success(-1)
            }
        }
    }
}
