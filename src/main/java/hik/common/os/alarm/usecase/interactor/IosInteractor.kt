/*
 * Extends Interactor with iosCall, which runs the same invoke but returns an AlarmResult instead
 * of throwing, while invoke itself still throws typed exceptions. The platform check runs first,
 * then invoke, and each caught exception is logged and mapped to an AlarmError by its kind.
 */
package hik.common.os.alarm.usecase.interactor

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.util.AxLogger
import hik.common.os.commonlogic.kmp.CommonException

import java.util.concurrent.CancellationException

/**
 * iOS 安全调用入口
 *
 * 内部自动捕获异常，返回 AlarmResult。
 * 原始 invoke() 仍保留类型化异常语义。
 */
interface IosInteractor<P, R> : Interactor<P, R> {
    suspend fun iosCall(params: P): AlarmResult<R> {
        // Outside the try: on a non-iOS platform the IllegalStateException from check reaches the
        // caller rather than becoming a Failure.
        requireIosPlatform()
        return try {
            AlarmResult.Success(invoke(params))
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates; the Throwable clause below
            // would otherwise capture it.
            throw e
        } catch (e: AlarmException) {
            AxLogger.e("iOS call AlarmException ${e.message}", e)
            AlarmResult.Failure(
                AlarmError(
                    errorCode = e.errorCode,
                    errorMessage = e.message,
                    exceptionType = e::class.simpleName ?: "AlarmException",
                )
            )
        } catch (e: CommonException) {
            // The message may be null, so orEmpty yields an empty string; exceptionType names
            // CommonException, not the thrown subclass.
            AxLogger.e("iOS call CommonException ${e.message}", e)
            AlarmResult.Failure(
                AlarmError(
                    errorCode = e.code,
                    errorMessage = e.message.orEmpty(),
                    exceptionType = CommonException::class.simpleName ?: "CommonException",
                )
            )
        } catch (e: Throwable) {
            // Any other throwable becomes code UNKNOWN, with "Unknown error" when its own message
            // is null.
            AxLogger.e("iOS call Error ${e.message}", e)
            AlarmResult.Failure(
                AlarmError(
                    errorCode = "UNKNOWN",
                    errorMessage = e.message ?: "Unknown error",
                    exceptionType = e::class.simpleName ?: "Throwable",
                )
            )
        }
    }
}
