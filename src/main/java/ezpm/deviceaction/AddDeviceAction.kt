package ezpm.deviceaction

import app.flutter.bridge.OnceResult
import hik.business.os.convergence.feature.device.server.DeviceServer2

/**
 * The channel's network-SDK reads of one device (SiteDeviceEntryImpl), written from those
 * callers: kind 0 "getEZStatusByNetSDK" (fetchDeviceStatus, the device's cloud-access status) and
 * kind 1 "getVerifyCodeByNetSDK" (loadSiteTree, the device's verification code), both after a
 * network-SDK login to ip / port with userName / password (TLS when isOverTLS). Kind 1 hands on to
 * DeviceServer2.queryByNetSDK (the login and the verification-code read). Kind 0 fails because the
 * network SDK's command and structure of the cloud-access status are in no file; the Flutter result
 * gets the error reply.
 */
class AddDeviceAction(
    val ip: String,
    val port: Int,
    val userName: String,
    val password: String,
    val httpPort: Int,
    val mainType: Int,
    val isOverTLS: Boolean,
    val result: OnceResult,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        if (kind == 1) {
            DeviceServer2.queryByNetSDK(ip, port, userName, password, httpPort, mainType, isOverTLS, result)
            return
        }
        // the network SDK's command of the cloud-access status read is in no file
        result.replyNetSdkFailure(
            UnsupportedOperationException("the network-SDK read of the cloud-access status of $ip is in no file")
        )
    }
}
