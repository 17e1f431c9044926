/*
 * Provides iosSafeCall, which runs any block and returns its value as Success or turns a caught
 * exception into a logged Failure under the given tag. It also provides requireIosPlatform, which
 * fails when the platform is not iOS. iosSafeCall does no platform check of its own.
 */
package hik.common.os.alarm.usecase.interactor

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.util.AxLogger
import hik.common.os.alarm.util.isIosPlatform
import hik.common.os.commonlogic.kmp.CommonException

import java.util.concurrent.CancellationException

/**
 * iOS 安全调用工具函数
 *
 * 异常处理：
 * - CancellationException 重新抛出
 * - 其余异常捕获返回 AlarmResult.Failure
 */
inline fun <T> iosSafeCall(tag: String, block: () -> T): AlarmResult<T> {
    // Because the function is inline, block may call suspend functions when used inside one, and a
    // return in block leaves the enclosing function without a Success being built.
    return try {
        AlarmResult.Success(block())
    } catch (e: CancellationException) {
        // Cancellation is rethrown, not wrapped, so the catch-all below never swallows it.
        throw e
    } catch (e: AlarmException) {
        // The tag prefixes each log line, telling failures from different call sites apart.
        AxLogger.e("$tag AlarmException ${e.message}", e)
        AlarmResult.Failure(
            AlarmError(
                errorCode = e.errorCode,
                errorMessage = e.message,
                exceptionType = e::class.simpleName ?: "AlarmException",
            )
        )
    } catch (e: CommonException) {
        // A null message becomes empty, and the type is reported as CommonException regardless of
        // subclass.
        AxLogger.e("$tag CommonException ${e.message}", e)
        AlarmResult.Failure(
            AlarmError(
                errorCode = e.code,
                errorMessage = e.message.orEmpty(),
                exceptionType = CommonException::class.simpleName ?: "CommonException",
            )
        )
    } catch (e: Throwable) {
        // Everything else maps to code UNKNOWN, with a default message when none is present.
        AxLogger.e("$tag Error ${e.message}", e)
        AlarmResult.Failure(
            AlarmError(
                errorCode = "UNKNOWN",
                errorMessage = e.message ?: "Unknown error",
                exceptionType = e::class.simpleName ?: "Throwable",
            )
        )
    }
}

fun requireIosPlatform() {
    // check throws IllegalStateException with this message whenever isIosPlatform is false.
    check(isIosPlatform) {
        "iosCall can only be called on iOS, but current platform is Android."
    }
}
