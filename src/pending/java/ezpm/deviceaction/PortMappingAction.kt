package ezpm.deviceaction

import app.flutter.bridge.OnceResult

/**
 * The channel's "setPortByNetSDK" (SiteDeviceEntryImpl.fetchSiteInfo), written from that caller:
 * the device at ip / port, logged in with userName / password over the network SDK (TLS when
 * isOverTLS), gets the port mapping of targetPort / portKind. This operation fails because the
 * network SDK's port-mapping command and its structure are in no file; the Flutter result gets the
 * error reply.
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
        // the network SDK's port-mapping command of this request is in no file
        result.replyNetSdkFailure(
            UnsupportedOperationException("the network-SDK port mapping of $ip:$targetPort is in no file")
        )
    }
}
