/*
 * Suspends until the routed service validates a share password against the activity's serial
 * number, and stores the outcome in a Ref that the caller reads afterwards. A missing service or a
 * thrown exception yields null; cancellation sets the timeout flag instead, which
 * finishShareConfirm checks before it reads the result.
 */
package hik.common.os.deviceaccess.search

import app.router.RouterFacade
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun SerialNumSearchActivity.validateSharePassword(
    password: String,
    result: Ref.ObjectRef<SerialNumSearchActivity.ValidateResult?>,
    isTimeout: Ref.BooleanRef
) {
    result.element = suspendCancellableCoroutine<SerialNumSearchActivity.ValidateResult?> { cont ->
        try {
            RouterFacade.getInstance()
            val service = RouterFacade.findProvider(IDeviceAccessNormalService::class.java) as IDeviceAccessNormalService?
            val serialNo = this.mSerialNoStr ?: ""
            if (service != null) {
                service.validatePassword(password, serialNo) { success, isTokenErr, errorCode, isSupported ->
                    if (cont.isActive) {
                        cont.resume(SerialNumSearchActivity.ValidateResult(success, isTokenErr, errorCode, isSupported))
                    }
                }
            } else {
                if (cont.isActive) {
                    cont.resume(null)
                }
            }
        } catch (e: Exception) {
            if (cont.isActive) {
                cont.resume(null)
            }
        }
        // On cancellation the suspension throws, so result.element is never assigned and only the
        // timeout flag records what happened.
        cont.invokeOnCancellation {
            isTimeout.element = true
        }
    }
}
