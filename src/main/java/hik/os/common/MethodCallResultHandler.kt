/*
 * Turns a Kotlin Result into a Flutter MethodChannel reply: the value on success, otherwise the
 * exception's message (or empty), localized message and stack trace.
 */
package hik.os.common

import android.util.Log
import io.flutter.plugin.common.MethodChannel
import kotlin.Result

/**
 * 处理插件内部方法回调结果
 */
internal class MethodCallResultHandler(
        private val result: MethodChannel.Result
) : (Result<Any?>) -> Unit {

    override fun invoke(value: Result<Any?>) {
        if (value.isSuccess) {
            result.success(value.getOrNull())
        } else {
            // A failed Result always holds an exception, so this !! cannot throw.
            val e: Throwable = value.exceptionOrNull()!!
            result.error(e.message ?: "", e.localizedMessage, Log.getStackTraceString(e))
        }
    }
}
