/*
 * Supplies a CloudDeviceContext for an id through invoke, and iosCall wraps that same lookup so
 * the caller gets an AlarmResult instead of an exception. iosCall checks the platform first, then
 * runs invoke, and logs each caught exception before mapping it into an AlarmError.
 */
package hik.common.os.alarm.usecase.interactor

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.util.AxLogger
import hik.common.os.commonlogic.kmp.CommonException

import java.util.concurrent.CancellationException

interface CloudDeviceContextProvider {
    operator fun invoke(id: String): CloudDeviceContext

    fun iosCall(id: String): AlarmResult<CloudDeviceContext> {
        // This runs outside the try, so on a non-iOS platform the IllegalStateException from check
        // reaches the caller instead of becoming a Failure.
        requireIosPlatform()
        return try {
            AlarmResult.Success(invoke(id))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it keeps propagating; without this clause the Throwable
            // clause below would turn it into a Failure.
            throw e
        } catch (e: AlarmException) {
            AxLogger.e("iOS CloudDeviceContextProvider.iosCall AlarmException ${e.message}", e)
            AlarmResult.Failure(AlarmError(
                errorCode = e.errorCode,
                errorMessage = e.message,
                exceptionType = e::class.simpleName ?: "AlarmException",
            ))
        } catch (e: CommonException) {
            AxLogger.e("iOS CloudDeviceContextProvider.iosCall CommonException ${e.message}", e)
            // A null message becomes an empty string, and exceptionType is always CommonException
            // even when a subclass was thrown.
            AlarmResult.Failure(AlarmError(
                errorCode = e.code,
                errorMessage = e.message.orEmpty(),
                exceptionType = CommonException::class.simpleName ?: "CommonException",
            ))
        } catch (e: Throwable) {
            AxLogger.e("iOS CloudDeviceContextProvider.iosCall Error ${e.message}", e)
            // Catch clauses are tried in order, so only throwables unmatched above arrive here,
            // getting code UNKNOWN and a default message when their own is null.
            AlarmResult.Failure(AlarmError(
                errorCode = "UNKNOWN",
                errorMessage = e.message ?: "Unknown error",
                exceptionType = e::class.simpleName ?: "Throwable",
            ))
        }
    }
}
