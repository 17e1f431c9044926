package ezpm.deviceaction

import app.flutter.bridge.OnceResult

/**
 * The channel's network-SDK reads of one device (SiteDeviceEntryImpl), written from those
 * callers: kind 0 "getEZStatusByNetSDK" (fetchDeviceStatus, the device's cloud-access status) and
 * kind 1 "getVerifyCodeByNetSDK" (loadSiteTree, the device's verification code), both after a
 * network-SDK login to ip / port with userName / password (TLS when isOverTLS). These operations fail
 * because the network SDK's commands and structures for them are in no file; the Flutter result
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
        // the network SDK's command of this read is in no file
        val what = if (kind == 0) "cloud-access status" else "verification code"
        result.replyNetSdkFailure(
            UnsupportedOperationException("the network-SDK read of the $what of $ip is in no file")
        )
    }
}
