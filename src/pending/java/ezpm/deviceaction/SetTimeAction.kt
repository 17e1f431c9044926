package ezpm.deviceaction

import app.flutter.bridge.OnceResult

/**
 * The channel's "setTimeInfoByNetSDK" (SiteDeviceEntryImpl.filterDevices), written from that
 * caller: the device at ip / port, logged in with userName / password over the network SDK (TLS
 * when isOverTLS), gets its NTP service and time zone. This operation fails because the network
 * SDK's time-configuration command and structure are in no file; the Flutter result gets the error
 * reply.
 */
class SetTimeAction(
    val ip: String,
    val port: Int,
    val userName: String,
    val password: String,
    val ntpService: String,
    val zone: String,
    val httpPort: Int,
    val mainType: Int,
    val isOverTLS: Boolean,
    val result: OnceResult
) : () -> Unit {

    override fun invoke() {
        // the network SDK's time-configuration command of this request is in no file
        result.replyNetSdkFailure(
            UnsupportedOperationException("the network-SDK time setting of $ip is in no file")
        )
    }
}
