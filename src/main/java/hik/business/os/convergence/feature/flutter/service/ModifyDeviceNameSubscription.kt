/*
 * Logs in to the device at ip:port, chains a DeviceOperationHandler carrying the new name on the
 * login result, and subscribes two adapters that both report to the same ErrorReporter. Unlike the
 * device-info helper, it logs only before the attempt. A synchronous failure goes to the reporter
 * without a log entry.
 */
package hik.business.os.convergence.feature.flutter.service

import ezpm.device3.DeviceApiClient
import ezpm.devicetask.DeviceOperationHandler
import app.log.Logger2
import ezpm.callback.ErrorReporter
import app.flutter.callbacks.CallbackDispatcher
import app.flutter.callbacks.SiteCallbackAdapter
import hik.pm.business.hppfoundation.error.ErrorMapper

internal fun modifyDeviceNameSubscription(
    ip: String,
    port: Int,
    username: String,
    password: String,
    newDeviceName: String,
    sdkOverTLS: Boolean,
    result: ErrorReporter
) {
    try {
        Logger2.debug("设备名称:", "flutter修改名称失败后这边重新修改下 $ip:$port $username $newDeviceName")
        DeviceApiClient
            .loginWithFallback(ip, port, username, password, 0, 80, sdkOverTLS)
            .flatMap(DeviceOperationHandler(newDeviceName, 5))
            .subscribe(
                SiteCallbackAdapter(CallbackDispatcher(result, 0), 15),
                SiteCallbackAdapter(CallbackDispatcher(result, 1), 16)
            )
    } catch (e: Throwable) {
        // Only exceptions thrown while the chain is built or subscribed land here. The mapper
        // turns them into a code and message for the reporter.
        val info = ErrorMapper.toErrorInfo(e)
        result.error(info.errorCodeString!!, info.errorMessage)
    }
}
