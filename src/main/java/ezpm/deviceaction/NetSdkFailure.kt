package ezpm.deviceaction

import app.flutter.bridge.OnceResult
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * The error reply of the EP site entry's network-SDK operations (PortMappingAction, AddDeviceAction,
 * SetTimeAction): the failure becomes the ErrorInfo the channel's other failures are reported
 * with, its message repeated as details (as ApiResultCallback does for a failed request).
 */
internal fun OnceResult.replyNetSdkFailure(failure: Throwable) {
    val errorInfo = ErrorMapper.toErrorInfo(failure)
    error(errorInfo.errorCodeString ?: "", errorInfo.errorMessage, errorInfo.errorMessage)
}
