package ezpm.deviceaction

import app.flutter.bridge.OnceResult
import hik.business.os.convergence.feature.device.server.DeviceServer2

/**
 * The channel's "setPortByNetSDK" (SiteDeviceEntryImpl.fetchSiteInfo), written from that caller:
 * the device at ip / port, logged in with userName / password over the network SDK (TLS when
 * isOverTLS), gets the port mapping of targetPort / portKind. It hands on to DeviceServer2.
 */
class PortMappingAction(
    val ip: String,
    val port: Int,
    val userName: String,
    val password: String,
    val targetPort: Int,
    val portKind: String,
    val httpPort: Int,
    val mainType: Int,
    val isOverTLS: Boolean,
    val result: OnceResult
) : () -> Unit {

    override fun invoke() {
        // Hands on to DeviceServer2's network-SDK operation (login, then the setting); its answer
        // or failure is the Flutter result's.
        DeviceServer2.setPortByNetSDK(ip, port, userName, password, targetPort, portKind, httpPort, mainType, isOverTLS)
            .subscribe({ result.success(it) }, { result.replyNetSdkFailure(it) })
    }
}
