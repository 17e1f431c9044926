/*
 * Logs in to the device at ip:port, chains a DeviceInfoFunction step on the login result, and
 * subscribes two SiteCallbackAdapter wrappers. Both wrappers report to the same ErrorReporter and
 * differ only in the flag and number passed. Any exception thrown while the chain is built or
 * subscribed is logged and sent to the reporter as an error.
 */
package hik.business.os.convergence.feature.flutter.service

import ezpm.device3.DeviceApiClient
import ezpm.device3.DeviceInfoFunction
import app.log.Logger2
import ezpm.callback.ErrorReporter
import app.flutter.callbacks.DeviceInfoCallback
import app.flutter.callbacks.SiteCallbackAdapter
import hik.pm.business.hppfoundation.error.ErrorMapper

internal fun getDeviceInfoSubscription(
    ip: String,
    port: Int,
    username: String,
    password: String,
    sdkOverTLS: Boolean,
    result: ErrorReporter
) {
    try {
        DeviceApiClient
            .loginWithFallback(ip, port, username, password, 0, 80, sdkOverTLS)
            .flatMap(DeviceInfoFunction(ip, port))
            .subscribe(
                SiteCallbackAdapter(DeviceInfoCallback(ip, port, result, 0), 13),
                SiteCallbackAdapter(DeviceInfoCallback(ip, port, result, 1), 14)
            )
    } catch (e: Throwable) {
        // Uses the same tag and key=value format as the start log in
        // PreviewConfigServiceImpl.getDeviceInfo, so both stages can be filtered together.
        Logger2.debug(
            "sadp_device_name_native",
            "source=PreviewConfigServiceImpl.getDeviceInfo stage=exception ip=$ip port=$port error=${e.message}"
        )
        val info = ErrorMapper.toErrorInfo(e)
        result.error(info.errorCodeString!!, info.errorMessage)
    }
}
