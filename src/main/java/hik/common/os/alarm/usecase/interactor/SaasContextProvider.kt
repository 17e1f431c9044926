/*
 * Turns a context lookup into an AlarmResult instead of a thrown exception. iosCall runs the
 * platform check, calls the abstract invoke, and maps each exception family to an
 * AlarmResult.Failure carrying a code, a message and a type name. Cancellation is the one
 * exception let through.
 */
package hik.common.os.alarm.usecase.interactor

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.util.AxLogger
import hik.common.os.commonlogic.kmp.CommonException

import java.util.concurrent.CancellationException

interface SaasContextProvider {

    fun iosCall(id: String): AlarmResult<SaasContext> {
        requireIosPlatform()
        return try {
            AlarmResult.Success(invoke(id))
        } catch (e: CancellationException) {
            // Rethrown rather than wrapped, and caught before Throwable, so a cancelled coroutine
            // stops instead of getting a Failure.
            throw e
        } catch (e: AlarmException) {
            AxLogger.e("iOS SaasContextProvider.iosCall AlarmException ${e.message}", e)
            AlarmResult.Failure(
                AlarmError(e.errorCode, e.message, e::class.simpleName ?: "AlarmException")
            )
        } catch (e: CommonException) {
            AxLogger.e("iOS SaasContextProvider.iosCall CommonException ${e.message}", e)
            // Unlike the AlarmException branch, the reported type name is always CommonException,
            // even for a subclass.
            AlarmResult.Failure(
                AlarmError(e.code, e.message ?: "", CommonException::class.simpleName ?: "CommonException")
            )
        } catch (e: Throwable) {
            AxLogger.e("iOS SaasContextProvider.iosCall Error ${e.message}", e)
            // Anything else gets the fixed code UNKNOWN, plus a default message when the exception
            // has none.
            AlarmResult.Failure(
                AlarmError("UNKNOWN", e.message ?: "Unknown error", e::class.simpleName ?: "Throwable")
            )
        }
    }

    operator fun invoke(id: String): SaasContext
}
